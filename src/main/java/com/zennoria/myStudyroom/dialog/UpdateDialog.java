/*
 * Shows a centred update prompt, 75% of the screen width, with a title, change notes and confirm
 * and cancel buttons. Confirming swaps the button row for a loading row and passes the update URL
 * to the MyDialogOnClick listener. The public progress bar and text view let the caller report
 * progress in that row. When isUpdate is "1" the update is forced: back cannot cancel the dialog,
 * and cancel calls ActivityManagerModel.removeAllactivity before dismissing.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.util.ActivityManagerModel;
import com.zennoria.myStudyroom.util.AutoUtils;

public class UpdateDialog extends Dialog implements View.OnClickListener{
	private View view;
	private Button ensure,cancel;
	private Context context;
	private String tittle,appRemark,updateUrl,appUpdateContent;
	/**
	 * Public so the caller can write progress text into the loading row.
	 */
	public TextView textView;
	/**
	 * "1" marks a forced update; any other value, null included, leaves the update optional.
	 */
	private String IsUpdate;
	// 1.定义一个接口
	public interface MyDialogOnClick {
				void ok(String url);
	}
	
	/**
	 * The confirm click calls this directly when updateUrl is non-null, so it must be set before
	 * the user can confirm.
	 */
	private MyDialogOnClick myDialogOnClick;
	

	/**
	 * Confirming hides layout_buttun and shows layout_load; nothing in this class swaps them back.
	 */
	public LinearLayout layout_load, layout_buttun;


	public ProgressBar progressBar1;

	public UpdateDialog(Context context, String tittle, String appUpdateContent,
						String appRemark, String updateUrl, String isUpdate) {
		super(context, R.style.dialog);
		this.context = context;
		this.tittle = tittle;
		this.appUpdateContent = appUpdateContent;
		this.appRemark = appRemark;
		this.IsUpdate = isUpdate;
		this.updateUrl = updateUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Views are found on the inflated view itself, so the lookups work before setContentView.
		view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
		AutoUtils.auto(view);
		ensure = view.findViewById(R.id.ensure);
		cancel = view.findViewById(R.id.cancel);
		progressBar1 = view.findViewById(R.id.progressBar1);
		textView = view.findViewById(R.id.text);
		layout_buttun = view.findViewById(R.id.layout_buttun);
		layout_load = view.findViewById(R.id.layout_load);

		ensure.setOnClickListener(this);
		cancel.setOnClickListener(this);

		setContentView(view);

		Window window = getWindow();
		// For a forced update, the dialog closes only through its own click handling.
		if(IsUpdate!=null && "1".equals(IsUpdate)) {
			//设置点击边界不可取消
			setCancelable(false);

		}

		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// 0.75 of the width; on a 1080 px wide screen this gives 810 px.
		params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
		window.setAttributes(params);
		TextView titleView = view.findViewById(R.id.tittle);
		TextView contentView = view.findViewById(R.id.appUpdateContent);

		// A null title or content keeps the layout's default text.
		if(this.tittle!=null){
			titleView.setText(this.tittle);
		}
		if(this.appUpdateContent!=null){
			contentView.setText(this.appUpdateContent);
		}


	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ensure:
				// The rows swap before the URL check, so they swap even when updateUrl is null and
				// no listener is called.
				layout_load.setVisibility(View.VISIBLE);
				layout_buttun.setVisibility(View.GONE);
				if(updateUrl!=null) {
					myDialogOnClick.ok(updateUrl);
				}

				break;
			case R.id.cancel:
				// Both branches end in the dismiss below; the forced branch first calls
				// removeAllactivity.
				if(IsUpdate!=null && "1".equals(IsUpdate)) {
					//强制更新的的添加
					ActivityManagerModel.removeAllactivity();
				} else {
					dismiss();
				}
				dismiss();
				break;
		}
	}
	public void setMyDialogOnClick(MyDialogOnClick myDialogOnClick) {
		this.myDialogOnClick = myDialogOnClick;
	}
}
