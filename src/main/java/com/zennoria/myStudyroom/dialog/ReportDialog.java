/*
 * Bottom dialog for filing a report. It loads report reasons through CrowdModel into a
 * RecyclerView, lets the user tick reasons and attach images in a GridView, then sends both
 * through CrowdModel. ButterKnife binds the views and the submit and cancel clicks once content is
 * set. Picking images is delegated to ImgAddListenter, and the caller feeds chosen paths back
 * through setAdd. Server replies arrive in onComplete keyed by request index: 7 carries the reason
 * list and 6 confirms the submission. setImgAddListenter must be called before the add tile is
 * tapped or a report is sent.
 */
package com.zennoria.myStudyroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.ReportAdapter;
import com.zennoria.myStudyroom.adapter.ReportGridviewAdatper;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.ReportBean;
import com.zennoria.myStudyroom.bean.ReportListBean;
import com.zennoria.myStudyroom.callback.ImgAddListenter;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.model.CrowdModel;
import com.zennoria.myStudyroom.util.AutoUtils;
import com.zennoria.myStudyroom.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends Dialog implements HttpListener {

    private Context context;
    @BindView(R.id.text_member)
    TextView textMember;
    @BindView(R.id.select)
    RecyclerView select;
    @BindView(R.id.upload)
    GridView upload;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.cancel)
    TextView cancel;
    /**
     * Raw list of ReportBean items from the server; submit casts each entry back to ReportBean.
     */
    private List list;
    /**
     * Image paths with an empty string as the marker for the add tile; the marker stays last and
     * is dropped once there are three paths.
     */
    private ArrayList list_up;
    ReportAdapter reportAdapter;
    ReportGridviewAdatper reportGridviewAdatper;
    private ImgAddListenter imgAddListenter;
    String phone;
    String groupId;
    CrowdModel crowdModel;

    public ImgAddListenter getImgAddListenter() {
        return imgAddListenter;
    }

    public void setImgAddListenter(ImgAddListenter imgAddListenter, String phone, String groupId) {

        this.imgAddListenter = imgAddListenter;
        this.phone = phone;
        // A null group id is stored, and later sent, as the text "null".
        this.groupId = groupId == null ? "null" : groupId;
    }

    public ReportDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        crowdModel = new CrowdModel();
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_report, null);
        AutoUtils.auto(view);
        setContentView(view);
        // Binding must follow setContentView because the generated binding searches the window's
        // decor view.
        ButterKnife.bind(this);  //绑定  ButterKnife

        Window mWindow = getWindow();
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.popWindow_animation);
        // Width is forced to the full screen width in pixels; gravity keeps the dialog on the
        // bottom edge.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        mWindow.setAttributes(layoutParams);
        list = new ArrayList();
        reportAdapter = new ReportAdapter(list, context);
        select.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        select.setAdapter(reportAdapter);

        list_up = new ArrayList();
        // Start state is just the marker, so the grid shows only the add tile.
        list_up.add("");//显示加号的标志
        reportGridviewAdatper = new ReportGridviewAdatper(list_up, context);

        reportGridviewAdatper.setGridviewAdatperOnclick(new ReportGridviewAdatper.GridviewAdatperOnclick() {
            @Override
            public void delete(int position) {
                // After removing a path the marker is restored if absent; e.g. three paths minus
                // one gives two paths plus "".
                list_up.remove(position);
                if (!list_up.contains("") && list_up.size() < 3) {
                    list_up.add("");
                }
                reportGridviewAdatper.notifyDataSetChanged();
            }

            @Override
            public void add() {
                // Requests up to 4 minus current size, clamped at 0; e.g. [""] allows 3, [p1, ""]
                // allows 2.
                imgAddListenter.add(4 - list_up.size() < 0 ? 0 : 4 - list_up.size());
            }
        });
        upload.setAdapter(reportGridviewAdatper);
        // Fetches the reason list; the reply lands in onComplete with index 7.
        crowdModel.reportnoteOption(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @OnClick({R.id.submit, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                list_up.clear();
                list.clear();
                dismiss();
                break;
            case R.id.submit:
                // Joins ids of ticked reasons with commas, e.g. ids 2 and 5 ticked give "2,5";
                // nothing ticked leaves it empty and stops the submit.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    ReportBean reportBean = (ReportBean) list.get(i);
                    if (reportBean.isSelectd()) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(reportBean.getId());
                    }

                }
                if (TextUtils.isEmpty(stringBuilder)) {
                    ToastUtil.showCenter(context, "请选择内容");
                    return;
                }
                // A size of 1 or less means the grid holds at most the marker, so no image is
                // attached.
                if (list_up.size() <= 1) {
                    ToastUtil.showCenter(context, "请上传图片");
                    return;
                }
                // list_up is passed as it stands, so it may still include the "" marker entry.
                crowdModel.reportnote(Constant.phone, phone, stringBuilder.toString(), list_up, groupId, this);
                break;
        }
    }

    /**
     * Paths already present are skipped; new ones go in at index 0, keeping the marker last. E.g.
     * [""] plus three paths gives size 4, so the marker is removed.
     */
    public void setAdd(ArrayList<String> arrayList) {
        for (String path : arrayList) {
            if (!list_up.contains(path))
                list_up.add(0, path);
        }
        if (list_up.contains("") && list_up.size() >= 4) {
            list_up.remove("");
        }
        reportGridviewAdatper.notifyDataSetChanged();
    }

    @Override
    public void onComplete(Basebean result, int index) {
        switch (index) {
            case 7:
                ReportListBean reportListBean = (ReportListBean) result.getData();
                // Reasons are appended, not replaced, then the list is refreshed.
                list.addAll(reportListBean.getFindForJdbc());
                reportAdapter.notifyDataSetChanged();
                break;
            case 6:
                ToastUtil.showCenter(context, "举报成功");
                dismiss();
                break;
        }
    }

    @Override
    public void onError(Basebean result, int index) {

    }

    @Override
    public void onFail(int index) {

    }
}
