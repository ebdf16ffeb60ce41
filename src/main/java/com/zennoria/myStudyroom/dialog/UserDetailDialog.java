/*
 * Shows a bottom sheet, full width and 60% of the screen height, with a user's profile from a
 * UserDetailBean. Callers set the bean and a View.OnClickListener before showing. onStart fills
 * the views and attaches that listener to the report label and, for users who are not partners, to
 * the add label. Add and report are hidden when the profile's phone matches Constant.phone. The
 * isContacts constructor flag hides them as well, together with the join-time label.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.model.CrowdModel;
import com.zennoria.myStudyroom.util.AutoUtils;
import com.zennoria.myStudyroom.util.DateUtil;
import com.zennoria.myStudyroom.util.GlideUtils;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

public class UserDetailDialog extends Dialog {

	private Context context;
	private UserDetailBean userDetailBean;
	private CrowdModel crowdModel;
	/**
	 * When true, onStart hides add, report and playtime after everything else is set.
	 */
	private boolean isContacts = false;
	@BindView(R.id.report)
	TextView report;
	@BindView(R.id.head_img)
	ImageView headImg;
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.add)
	TextView add;
	@BindView(R.id.playtime)
	TextView playtime;
	@BindView(R.id.text_stage)
	TextView textStage;
	@BindView(R.id.text_target)
	TextView textTarget;
	@BindView(R.id.text_times)
	TextView textTimes;
	@BindView(R.id.text_adress)
	TextView textAdress;
	@BindView(R.id.text_num)
	TextView textNum;

	public UserDetailBean getUserDetailBean() {
		return userDetailBean;
	}

	/**
	 * Read only in onStart, so it must be set before show() to be attached.
	 */
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setUserDetailBean(UserDetailBean userDetailBean) {
		this.userDetailBean = userDetailBean;
	}

	private View.OnClickListener clickListener;
	private BaseQuickAdapter.OnItemClickListener itemClick;

	public UserDetailDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		setCancelable(true);
		crowdModel = new CrowdModel();
	}
	/**
	 * Same as the other constructor, but also sets the contacts flag that onStart applies last.
	 */
	public UserDetailDialog(Context context,boolean isContacts) {
		super(context, R.style.dialog);
		this.context = context;
		setCancelable(true);
		crowdModel = new CrowdModel();
		this.isContacts = isContacts;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).
				inflate(R.layout.dialog_userdetail, null);
		AutoUtils.auto(view);
		setContentView(view);
		ButterKnife.bind(this);

		Window window = getWindow();
		WindowManager.LayoutParams params =
				window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.popWindow_animation);
		params.width = context.getResources().getDisplayMetrics().widthPixels;
		// 0.6 of the height; a 1920 px tall screen gives 1152 px.
		params.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6);
		window.setAttributes(params);
	}


	@Override
	protected void onStart() {
		super.onStart();
		// A null bean leaves the layout untouched. Once a bean is set, getUserDetails must be
		// non-null.
		if (userDetailBean != null) {
			name.setText(userDetailBean.getUserDetails().getNickname());
			GlideUtils.getInstance().loadCircleImage(context,
					userDetailBean.getUserDetails().getHeadurl(), headImg);
			textStage.setText(userDetailBean.getUserDetails().getStudystage_name());
			textTarget.setText(userDetailBean.getUserDetails().getStudytarget());
			textTimes.setText(userDetailBean.getUserDetails().getXxsc());
			textAdress.setText(userDetailBean.getUserDetails().getAddress());
			textNum.setText(String.valueOf(userDetailBean.getUserDetails().getNum()));

			//（学伴标志 0不是学伴，1学伴 +，不传默认非学伴）
			switch (userDetailBean.getUserDetails().getXueb()) {
				// getXueb must be non-null. Values other than "0" and "1" leave add's text and
				// enabled state as they were.
				case "1":
					// Already a partner: add shows as a disabled label with no handler set here.
					add.setEnabled(false);
					add.setText("学伴");
					break;
				case "0":
					add.setText("+学伴");
					add.setEnabled(true);
					// Only users who are not partners get the click handler on add.
					add.setOnClickListener(clickListener);
					break;
			}
			// getPhone must be non-null. For one's own profile, INVISIBLE rather than GONE keeps
			// add's space in the layout.
			if (userDetailBean.getUserDetails().getPhone().equals(Constant.phone)) {
				add.setVisibility(View.INVISIBLE);
				report.setVisibility(View.GONE);
			} else {
				add.setVisibility(View.VISIBLE);
				report.setVisibility(View.VISIBLE);
			}
			// Attached even when report is hidden.
			report.setOnClickListener(clickListener);


			// getCrea must parse as a long, or Long.parseLong throws NumberFormatException;
			// DateUtil turns the value into the time-difference text.
			playtime.setText(DateUtil.get_time_difference(Long.parseLong(userDetailBean.getUserDetails().getCrea())));

			// Runs last, so the contacts flag overrides the visibility set by the phone check.
			if (isContacts) {
				add.setVisibility(View.GONE);
				report.setVisibility(View.GONE);
				playtime.setVisibility(View.GONE);
			}

		}
	}

}
