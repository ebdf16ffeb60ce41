/*
 * Lists group members in a dialog with a round avatar, a nickname, an owner badge and an
 * add-partner button. Each bind sets every one of these views from the member bean, so a recycled
 * row carries nothing over. Each bind also installs a click listener that sends a partner request
 * from Constant.phone to that member's phone through the one CrowdModel the adapter creates.
 */
package com.zennoria.myStudyroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.model.CrowdModel;
import com.zennoria.myStudyroom.util.GlideUtils;
import com.zennoria.myStudyroom.util.ToastUtil;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

import java.util.List;

public class DialogMemberAdapter extends BaseQuickAdapter<GroupMemberBean.GlyBean, BaseViewHolder> {


    Context context;
    private List list;

    /**
     * Created once in the constructor and shared by the click listener of every row.
     */
    CrowdModel crowdModel;

    public DialogMemberAdapter(List data, Context context) {
        super(R.layout.item_member, data);
        this.context = context;
        this.list = data;
        crowdModel=new CrowdModel();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean.GlyBean item) {
        if (!TextUtils.isEmpty(item.getHeadurl())) {
            GlideUtils.getInstance().loadCircleImage(context, item.getHeadurl(), helper.getView(R.id.image));
        } else {
            // With no avatar URL, null is passed with user_photo_defant as the fallback picture,
            // so the row still gets a fresh load.
            GlideUtils.getInstance().loadCircleImage(context, null, helper.getView(R.id.image), R.drawable.user_photo_defant);
        }
        // A null nickname empties the name view.
        if(item.getNickname()!=null){
            helper.setText(R.id.name,item.getNickname());
        }else{
            helper.setText(R.id.name,"");
        }

        // 群主身份(1: 是)
        if(item.getRole()==1){
            helper.getView(R.id.rule).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.rule).setVisibility(View.GONE);
        }
        // 如果是自己的话，就屏蔽加好友
        if(TextUtils.equals(Constant.phone,item.getPhone())){
            helper.getView(R.id.add).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.add).setVisibility(View.VISIBLE);

        }
        // Set again on every bind, so the listener always captures the item of the current row
        // rather than one the view held before.
        helper.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only success gives feedback: onComplete shows a centered toast, while onFail and
                // onError do nothing.
                crowdModel.plusLearningpartner(Constant.phone, item.getPhone(), new HttpListener() {
                    @Override
                    public void onFail(int requestCode) {

                    }

                    @Override
                    public void onComplete(Basebean basebean, int requestCode) {
                        //加好友返回值
                        ToastUtil.showCenter(context,"请求已发送");
                    }

                    @Override
                    public void onError(Basebean basebean, int requestCode) {

                    }
                });

            }
        });
    }

}
