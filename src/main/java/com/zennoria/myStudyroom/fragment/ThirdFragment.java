/*
 * Shows the signed-in user's profile card and a menu list, and keeps them current. The presenter
 * fetches the profile with getInfo and returns it through setUserInfo. EventBus events posted from
 * other screens update the visible views at once and pass each change to the presenter's
 * updateInfoData; a logout event resets the card to its signed-out placeholders. The displayed
 * nickname and photo URL are also written to the shared Constant fields and to shared preferences,
 * so every path that changes them writes both. The fragment registers on the default EventBus in
 * initData and unregisters in onDestroy.
 */
package com.zennoria.myStudyroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.MineAdapter;
import com.zennoria.myStudyroom.base.BaseFragment;
import com.zennoria.myStudyroom.bean.InfoBean;
import com.zennoria.myStudyroom.bean.RecordBean;
import com.zennoria.myStudyroom.bean.UpdatePictureBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.eventbean.LoginSoucess;
import com.zennoria.myStudyroom.eventbean.LogoutBean;
import com.zennoria.myStudyroom.eventbean.UpdateAddress;
import com.zennoria.myStudyroom.eventbean.UpdateNick;
import com.zennoria.myStudyroom.eventbean.UpdateSex;
import com.zennoria.myStudyroom.eventbean.UpdateStudyTarget;
import com.zennoria.myStudyroom.iview.ThirdIview;
import com.zennoria.myStudyroom.model.MineModel;
import com.zennoria.myStudyroom.presenter.ThirdPresenter;
import com.zennoria.myStudyroom.util.DateUtil;
import com.zennoria.myStudyroom.util.GlideUtils;
import com.zennoria.myStudyroom.util.LogUtils;
import com.zennoria.myStudyroom.util.SpUtils;
import com.zennoria.myStudyroom.util.TextCopyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdFragment extends BaseFragment<ThirdIview, ThirdPresenter> implements ThirdIview {

    private RelativeLayout rl_info;
    private ImageView iv_mine_photo;
    private ImageView iv_mine_sex;
    private RelativeLayout rl_mine_photo;
    private TextView tv_user_name;
    private TextView tv_user_sign_name;
    private RelativeLayout rl_mine_info;
    private ImageView iv_mine_arrow;
    private TextView tv_study_companion;
    private TextView tv_study_companion_num;
    private TextView tv_study_time;
    private TextView tv_study_time_num;
    private TextView tv_mine_code;
    private TextView tv_mine_code_num;
    private RecyclerView recyclerview_mine;
    private MineAdapter adapter;
    /**
     * Invite code shown on the card; the copy action reads it, and it is "" while signed out so
     * that tapping copies nothing.
     */
    private String invitecode;
    private TextView tv_mine_code_copy;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    public ThirdPresenter createPresenter() {
        return new ThirdPresenter();
    }

    /**
     * Refreshes the profile each time the fragment becomes visible to the user, passing false as
     * the second argument.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtils.e("ThirdFragment setUserVisibleHint basePresenter==" + (basePresenter));
            // This callback can arrive before the presenter exists, so the refresh is skipped
            // rather than risking a null dereference.
            if (basePresenter != null) {
                LogUtils.e("ThirdFragment setUserVisibleHint Constant.phone==" + (Constant.phone));
                basePresenter.getInfo(Constant.phone, false);
            }
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        rl_info = view.findViewById(R.id.rl_info);
        iv_mine_photo = view.findViewById(R.id.iv_mine_photo);
        iv_mine_sex = view.findViewById(R.id.iv_mine_sex);
        rl_mine_photo = view.findViewById(R.id.rl_mine_photo);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_user_sign_name = view.findViewById(R.id.tv_user_sign_name);
        rl_mine_info = view.findViewById(R.id.rl_mine_info);
        iv_mine_arrow = view.findViewById(R.id.iv_mine_arrow);
        tv_study_companion = view.findViewById(R.id.tv_study_companion);
        tv_study_companion_num = view.findViewById(R.id.tv_study_companion_num);
        tv_study_time = view.findViewById(R.id.tv_study_time);
        tv_study_time_num = view.findViewById(R.id.tv_study_time_num);
        tv_mine_code = view.findViewById(R.id.tv_mine_code);
        tv_mine_code_num = view.findViewById(R.id.tv_mine_code_num);
        tv_mine_code_copy = view.findViewById(R.id.tv_mine_code_copy);

        recyclerview_mine = view.findViewById(R.id.recyclerview_mine);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Relies on basePresenter already being set when initView runs; the presenter supplies the
        // menu rows.
        adapter = new MineAdapter(basePresenter.initAdapterData());
        recyclerview_mine.setAdapter(adapter);
        recyclerview_mine.setLayoutManager(new LinearLayoutManager(getContext()));
        // The presenter itself is the item-click listener, so menu taps are handled there and not
        // in this fragment.
        adapter.setOnItemClickListener(basePresenter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        // Registration must happen before any profile event is posted, or that update is missed;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        basePresenter.getInfo(Constant.phone, false);

    }

    /**
     * 未登录状态显示内容
     */
    private void setNoLoginView() {
        iv_mine_photo.setImageResource(R.drawable.user_photo_defant);
        iv_mine_sex.setVisibility(View.GONE);
        tv_user_name.setText(R.string.immediately_login);
        tv_user_sign_name.setText(R.string.setting_study_target);
        tv_study_companion_num.setText(R.string.ellipsis);
        tv_study_time_num.setText(R.string.ellipsis);
        // Clearing the code stops onViewClicked from copying the previous user's code after
        // logout.
        invitecode = "";
        tv_mine_code_num.setText(R.string.ellipsis);
        tv_mine_code_copy.setVisibility(View.GONE);
        // Also clears the presenter's cached profile, so later edits do not apply to the
        // signed-out user's data.
        basePresenter.setInfoNull();
    }

    @Override
    public void setUserInfo(InfoBean data) {
        // A null result leaves the card as it was.
        if (data != null) {
            updatePhoto(data.getHeadurl());
            String studytarget = data.getStudytarget();
            // An empty target keeps whatever text is already there, such as the placeholder prompt
            // set by setNoLoginView.
            if (!TextUtils.isEmpty(studytarget)) {
                tv_user_sign_name.setText(studytarget);
            }

            String nickname = data.getNickname();
            // With no nickname the phone number is shown instead, and that phone string is also
            // stored as the IM nickname below.
            if (TextUtils.isEmpty(nickname)) {
                nickname = Constant.phone;
            }
            tv_user_name.setText(nickname);
            // Keeps Constant.im_nick and the "sp_im_nick" preference equal to the name on screen;
            // onNick does the same.
            Constant.im_nick = nickname;
            SpUtils.SaveString(getContext(), "sp_im_nick", nickname);

            setSexView(data.getSex());
            tv_study_companion_num.setText(data.getLearningpartner_num());

            // The study duration is converted by DateUtil.minuteToHourMinute before it is
            // displayed.
            tv_study_time_num.setText(DateUtil.minuteToHourMinute(data.getStudy_duration()));
            invitecode = data.getInvitecode();
            tv_mine_code_copy.setVisibility(View.VISIBLE);
            tv_mine_code_num.setText(invitecode);
        }
    }

    private void setSexView(String sex) {
        // "0" shows the sex_man icon, "1" the sex_woman icon and "2" hides it; any other non-empty
        // value leaves the icon unchanged, and an empty value hides it.
        if (!TextUtils.isEmpty(sex)) {
//            MALE, FEMALE,SECRET
            switch (sex) {
                case "0":
                    iv_mine_sex.setImageResource(R.drawable.sex_man);
                    iv_mine_sex.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    iv_mine_sex.setImageResource(R.drawable.sex_woman);
                    iv_mine_sex.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    iv_mine_sex.setVisibility(View.GONE);
                    break;
            }
        } else {
            iv_mine_sex.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_user_sign_name, R.id.rl_info, R.id.rl_mine_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_sign_name:
                basePresenter.startStudyTarget();
                break;
            case R.id.rl_info:
                basePresenter.startInfoActivity();
                break;
            case R.id.rl_mine_code:
                // Copies only when a code is loaded, so nothing is copied while signed out.
                if (!TextUtils.isEmpty(invitecode)) {
                    TextCopyUtils.copy(getContext(), invitecode);
                }
                break;
        }
    }


    /**
     * Each update handler below shows the new value at once and then passes it to the presenter
     * under the matching MineModel key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTarget(UpdateStudyTarget event) {
        if (event != null) {

            tv_user_sign_name.setText(event.target);
            basePresenter.updateInfoData(MineModel.UPDATE_TARGET_05, event.target);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNick(UpdateNick event) {
        if (event != null) {
            tv_user_name.setText(event.nick);
            basePresenter.updateInfoData(MineModel.UPDATE_NICK_01, event.nick);

            // Same shared-state sync as in setUserInfo, so chat code reading the nickname sees the
            // edit.
            Constant.im_nick = event.nick;
            SpUtils.SaveString(getContext(), "sp_im_nick", event.nick);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSex(UpdateSex event) {
        if (event != null) {
            setSexView(event.sex);
            basePresenter.updateInfoData(MineModel.UPDATE_SEX_02, event.sex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoto(UpdatePictureBean event) {
        if (event != null) {
            updatePhoto(event.getHeadurl());
            basePresenter.updateInfoData(MineModel.UPDATE_PHOTO, event.getHeadurl());
        }
    }

    /**
     * Study records have no view on this card; they are only passed to the presenter's
     * updateInfoData overload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecord(RecordBean.StudystageListBean bean) {
        if (bean != null) {
            basePresenter.updateInfoData(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutBean event) {

        // Unlike the other handlers, this only resets the views and never calls the presenter to
        // update data.
        setNoLoginView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSoucess(LoginSoucess event) {
        // Reloads with true, where the refreshes in initData and setUserVisibleHint pass false.
        basePresenter.getInfo(Constant.phone, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAddress(UpdateAddress event) {
        // The address is not shown on this card, so it is only passed to the presenter.
        basePresenter.updateInfoData(MineModel.UPDATE_ADDR_03, event.address);
    }

    private void updatePhoto(String headurl) {
        // An empty URL changes nothing, keeping the current image and the stored photo; a load
        // that fails falls back to the default user photo drawable.
        if (!TextUtils.isEmpty(headurl)) {
            GlideUtils.getInstance().loadCircleImage(getContext(), headurl, iv_mine_photo, R.drawable.user_photo_defant);

            Constant.im_photo = headurl;
            SpUtils.SaveString(getContext(), "sp_im_photo", headurl);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }
}
