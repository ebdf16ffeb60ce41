/*
 * A bottom panel that lists either a live study room's members or its audience, switched by two
 * tabs. onCreate sizes the window to full width and 60% of screen height, builds the adapter over
 * list_data, and sends two requests through CrowdModel. The member request reports to this class's
 * onComplete. The audience request has its own listener, which only fills the count on the
 * audience tab. Tapping a tab repeats the matching request with this dialog as listener, and
 * onComplete swaps the list contents and tab highlighting by flag. setItemClick must be called
 * before the dialog is first shown, because onCreate reads the listener, group id and phone it
 * stores.
 */
package com.zennoria.myStudyroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.DialogMemberAdapter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.model.CrowdModel;
import com.zennoria.myStudyroom.util.AutoUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间 群成员
 */
public class MemberDialog extends Dialog implements HttpListener {
    private BaseQuickAdapter.OnItemClickListener itemClick;
    private Context context;
    /**
     * Created in onCreate and refilled in place on each response; getList_data returns null before
     * the dialog is created.
     */
    private List list_data;
    DialogMemberAdapter dialogMemberAdapter;
    private CrowdModel crowdModel;
    private String phone;
    private String groupId;
    private TextView textMember,
            textAnchor, line1, line2;

    public List getList_data() {
        return list_data;
    }

    public BaseQuickAdapter
            .OnItemClickListener getItemClick() {
        return itemClick;
    }

    /**
     * Stores the row click listener together with the group id and phone used by every request.
     * Values set after onCreate reach later tab taps, but not the adapter's listener or the first
     * two requests.
     */
    public void setItemClick(BaseQuickAdapter
                                     .OnItemClickListener itemClick, String groupId, String phone) {
        this.itemClick = itemClick;
        this.groupId = groupId;
        this.phone = phone;
    }

    public MemberDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setCancelable(true);
        crowdModel = new CrowdModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_member, null);
        AutoUtils.auto(view);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popWindow_animation);
        lp.width = context.getResources().getDisplayMetrics().
                widthPixels;
        // For example, a 2000-pixel-tall screen gives a 1200-pixel panel.
        lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6);
        dialogWindow.setAttributes(lp);
        list_data = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.
                id.rexyclerview);
        textAnchor = findViewById(R.id.text_Anchor);
        line1 = findViewById(R.id.line1);
        textMember = findViewById(R.id.text_member);
        line2 = findViewById(R.id.line2);
        recyclerView.setLayoutManager(new
                LinearLayoutManager(context
                , RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(dialogMemberAdapter = new DialogMemberAdapter(list_data, context));
        dialogMemberAdapter.setOnItemClickListener(itemClick);
        crowdModel.groupMember(phone, groupId,
                this);
        // This first audience request uses its own listener, so only the tab count is filled and
        // the visible list stays on members.
        crowdModel.groupAudience(phone, groupId, "500", "1", new
                HttpListener() {
                    @Override
                    public void onComplete(Basebean result, int flag) {
                        GroupMemberBean audienceBean = (GroupMemberBean) result.getData();
                        if (audienceBean != null) {
                            textAnchor.setText("观众  " + audienceBean.getCy().size());
                        }
                    }

                    @Override
                    public void onError(Basebean result, int flag) {

                    }

                    @Override
                    public void onFail(int flag) {

                    }
                });
        textMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crowdModel.groupMember(phone, groupId, MemberDialog.this);
            }
        });
        textAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crowdModel.groupAudience(phone, groupId, "500", "1", MemberDialog.this);
            }
        });

    }

    @Override
    public void onComplete(Basebean result, int flag) {
        // Flag 0 is handled as the member list and flag 1 as the audience list; any other flag is
        // ignored.
        switch (flag) {
            case 0:
                GroupMemberBean bean = (GroupMemberBean) result.getData();
                if (bean != null) {
                    List<GroupMemberBean.GlyBean> gcy = bean.getCy();
                    // The first entry of getGly() is given role 1 and inserted at index 0 of the
                    // member list. It heads the list and counts in the tab total: five members
                    // plus this entry show 6.
                    GroupMemberBean.GlyBean gly = bean.getGly().get(0);
                    gly.setRole(1);
                    gcy.add(0, gly);
                    list_data.clear();
                    list_data.addAll(gcy);
                    dialogMemberAdapter.notifyDataSetChanged();
                    textMember.setText("自习室成员  " + list_data.size());
                    // Exactly one of the two indicator views is visible, and the active tab's text
                    // takes the highlight colour while the other turns grey.
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                    textAnchor.setTextColor(context.getResources().getColor(R.color.color999999));
                    textMember.setTextColor(context.getResources().getColor(R.color.colorF9759C));
                }
                break;
            case 1:
                GroupMemberBean audienceBean = (GroupMemberBean) result.getData();
                if (audienceBean != null) {
                    list_data.clear();
                    list_data.addAll(audienceBean.getCy());
                    dialogMemberAdapter.notifyDataSetChanged();
                    // The audience count is the list size, with no extra entry like the one added
                    // on the member tab.
                    textAnchor.setText("观众  " + list_data.size());
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                    textMember.setTextColor(context.getResources().getColor(R.color.color999999));
                    textAnchor.setTextColor(context.getResources().getColor(R.color.colorF9759C));
                }
                break;
        }
    }

    /**
     * Errors and failures keep the current list and tab state.
     */
    @Override
    public void onError(Basebean result, int flag) {

    }

    @Override
    public void onFail(int flag) {

    }
}
