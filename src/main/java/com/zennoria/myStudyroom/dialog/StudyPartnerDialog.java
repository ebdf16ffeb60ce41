/*
 * Shows a bottom-anchored, full-width sheet with another user's study profile and one action
 * button. The button's label, background and visibility depend on the relationship state carried
 * by a MainMessageDetailsBean. Callers set the bean and a callback before showing, and onStart
 * fills the views each time the dialog starts. The action button and the cancel text both report
 * their clicks, with the bean, through that one callback. For a pending invitation, a Handler and
 * a Runnable pass control back and forth once a second to count down what is left of the
 * three-minute window, and onStop cancels that loop.
 */
package com.zennoria.myStudyroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.MainMessageDetailsBean;
import com.zennoria.myStudyroom.util.AutoUtils;
import com.zennoria.myStudyroom.util.DateUtil;
import com.zennoria.myStudyroom.util.GlideUtils;

public class StudyPartnerDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private MainMessageDetailsBean userDetailBean;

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
	@BindView(R.id.text_num)
	TextView textNum;
	@BindView(R.id.text_adress)
	TextView textAdress;
	@BindView(R.id.btn_save)
	Button btnSave;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;

	private StudyPartnerDialogCallback clickListener;
	/**
	 * Label used when no countdown runs, and the text the countdown settles on when it reaches
	 * zero.
	 */
	private String INVITATION_FULL = "接受邀请";
	/**
	 * Countdown label format; the %s receives DateUtil.countTimer of the remaining milliseconds.
	 */
	private static String INVITATION = "接受邀请%s";
	/**
	 * 3 × 60 × 1000 = 180000 ms, measured from the bean's creation date.
	 */
	private static final long EFFECTIVE_TIME = 3 * 60 * 1000;//邀请接受过期

	public void setClickListener(StudyPartnerDialogCallback clickListener) {
		this.clickListener = clickListener;
	}

	public void setUserDetailBean(MainMessageDetailsBean userDetailBean) {
		this.userDetailBean = userDetailBean;
	}

	/**
	 * Milliseconds left in the window; set by initCountDown and reduced by 1000 on each run of
	 * myRunable.
	 */
	private long countDownTime = 0;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the dialog.
	 * Message 1 refreshes the label and schedules the next tick; message 2 shows the plain label
	 * and stops the loop.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					btnSave.setText(String.format(INVITATION, DateUtil.countTimer(countDownTime)));
					// Rescheduling here rather than in the Runnable keeps a single pending tick
					// per second.
					handler.postDelayed(myRunable, 1000);
					break;
				case 2:
					btnSave.setText(INVITATION_FULL);
					handler.removeCallbacks(myRunable);
					break;
			}
		}
	};

	private Runnable myRunable = new Runnable() {
		@Override
		public void run() {
			// The Runnable subtracts before it reports. The first run is posted immediately, so
			// with 120000 ms left the label reads 120000 and then 119000 straight away.
			countDownTime = countDownTime - 1000;
			// At zero or below, for example 1000 → 0, message 2 is sent instead of another tick,
			// which ends the loop.
			if (countDownTime <= 0) {
				handler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(1);
			}

		}
	};

	public StudyPartnerDialog(Context context) {
		// Uses the app's dialog style; cancelable, so the back key dismisses it.
		super(context, R.style.dialog);
		this.context = context;
		setCancelable(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).
				inflate(R.layout.dialog_study_partner, null);
		AutoUtils.auto(view);
		setContentView(view);
		// Binding after setContentView lets the lookups find the ids in the inflated layout.
		ButterKnife.bind(this);

		Window window = getWindow();
		WindowManager.LayoutParams params =
				window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.popWindow_animation);
		// Only the width is forced, to the full screen width; the height keeps its existing value.
		params.width = context.getResources().getDisplayMetrics().widthPixels;
		window.setAttributes(params);

		// Both views share onClick, so the callback must tell them apart by view.
		btnSave.setOnClickListener(this::onClick);
		tvCancel.setOnClickListener(this::onClick);

	}


	@Override
	protected void onStart() {
		super.onStart();
		// Views are refilled on every start, so a bean set while the dialog is hidden shows on the
		// next show().
		initViewData();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the countdown while the dialog is not visible; the next onStart recomputes the
		// time left from the creation date.
		if (handler != null && myRunable != null) {
			handler.removeCallbacks(myRunable);
		}

	}


	private void initViewData() {
		if (null == userDetailBean) {
			return;
		}
		// name stays null until onCreate binds the views, so a start before binding changes
		// nothing.
		if (name == null) {
			return;
		}
		name.setText(userDetailBean.getNickname());
		GlideUtils.getInstance().loadCircleImage(context,
				userDetailBean.getHeadurl(), headImg, R.drawable.user_photo_defant);
		textStage.setText(userDetailBean.getStudystage_name());
		textTarget.setText(userDetailBean.getStudytarget());
		textTimes.setText(userDetailBean.getXxsc());
		textAdress.setText(userDetailBean.getAddress());
		textNum.setText(String.valueOf(userDetailBean.getNum()));

		// add's text is fixed here; each state below only toggles its visibility.
		add.setText("学伴");
		/*********************状态（好友关系状态 0：未加为好友，1：已加为好友，2：此人已拒绝邀请，3：接受此人的好友邀请，4：发送好友邀请5、被好友拒绝,6、接受好友邀请,1、被邀请人 10、邀请人），不传默认为陌生人状态***************************************/
		switch (userDetailBean.getNewsstate()) {
			// getNewsstate must not be null, because a String switch throws NullPointerException
			// on null. States without a case leave the views as they were.
			case "0"://未加为好友
				add.setVisibility(View.GONE);
				btnSave.setVisibility(View.VISIBLE);
				btnSave.setText("添加学伴");
				btnSave.setBackgroundResource(R.drawable.bg_btn);
				tvCancel.setVisibility(View.GONE);

				break;
			case "1"://已加为好友
				add.setVisibility(View.GONE);
				btnSave.setVisibility(View.VISIBLE);
				btnSave.setText("通过验证");
				btnSave.setBackgroundResource(R.drawable.bg_btn);
				tvCancel.setVisibility(View.GONE);
				break;
			case "2"://此人已拒绝邀请
				add.setVisibility(View.VISIBLE);
				// The button is hidden but keeps whatever text it had before.
				btnSave.setVisibility(View.GONE);
				tvCancel.setVisibility(View.GONE);
				break;
			case "3"://接受此人的好友邀请
				add.setVisibility(View.GONE);
				btnSave.setVisibility(View.VISIBLE);
				btnSave.setText("已发送邀请");
				btnSave.setBackgroundResource(R.drawable.bg_registered);
				tvCancel.setVisibility(View.GONE);
				break;
			case "4"://发送好友邀请
				add.setVisibility(View.VISIBLE);
				btnSave.setVisibility(View.VISIBLE);
				// Computes countDownTime first, then chooses between a live countdown and the
				// plain label.
				initCountDown();
				if (countDownTime > 0) {
					// Removing any pending tick first keeps two loops from running together, which
					// would subtract 2000 ms per second.
					handler.removeCallbacks(myRunable);
					btnSave.setText(String.format(INVITATION, DateUtil.countTimer(countDownTime)));
					handler.post(myRunable);
				} else {
					// The window is already over, so the label is static and no loop starts.
					btnSave.setText(INVITATION_FULL);
				}
				btnSave.setBackgroundResource(R.drawable.bg_btn);
				tvCancel.setVisibility(View.VISIBLE);
				break;
			case "5"://5、被好友拒绝
				add.setVisibility(View.VISIBLE);
				btnSave.setVisibility(View.VISIBLE);
				btnSave.setText("已拒绝邀请");
				btnSave.setBackgroundResource(R.drawable.bg_registered);
				tvCancel.setVisibility(View.GONE);
				break;
			case "6"://6、接受好友邀请
				add.setVisibility(View.VISIBLE);
				btnSave.setVisibility(View.VISIBLE);
				btnSave.setText("已接受邀请");
				btnSave.setBackgroundResource(R.drawable.bg_registered);
				tvCancel.setVisibility(View.GONE);
				break;
			case "10"://邀请人
				add.setVisibility(View.VISIBLE);
				tvCancel.setVisibility(View.VISIBLE);
				// The plain label with no countdown, unlike state "4".
				btnSave.setText(INVITATION_FULL);
				btnSave.setBackgroundResource(R.drawable.bg_btn);
				btnSave.setVisibility(View.VISIBLE);
				break;

		}
	}

	/**
	 * Remaining time is 180000 − (now − created), clamped at 0. Created 45 s ago gives 135000 ms;
	 * created 4 minutes ago gives 0; a creation time in the future gives more than 180000. The
	 * date is parsed with the yyyy-MM-dd HH:mm:ss pattern.
	 */
	private void initCountDown() {
		long oriTime = DateUtil.getMilisTime(userDetailBean.getCreatetdate(),
				"yyyy-MM-dd HH:mm:ss");
		long currentTime = System.currentTimeMillis();
		long elapsed = currentTime - oriTime;
		if (elapsed >= EFFECTIVE_TIME) {
			countDownTime = 0;
		} else {
			countDownTime = EFFECTIVE_TIME - elapsed;
		}
	}

	@Override
	public void onClick(View v) {
		// The callback gets whichever view was clicked and the current bean, which may be null.
		if (clickListener != null) {
			clickListener.OnCallback(v, userDetailBean);
		}
	}

	public interface StudyPartnerDialogCallback {
		void OnCallback(View view, MainMessageDetailsBean userDetailBean);
	}

}
