/*
 * Shows the user's profile and lets each row be edited, keeping a local InfoBean copy in step so
 * that every later tap passes on the current value. The screen is filled from the "info_bean"
 * extra by setViewData. Edits come back in two ways: through the InfoIview overrides (address,
 * sex, photo) and through EventBus events for the nickname, study stage and study target. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy. A new photo goes from
 * the dialog to the camera or the picker, then through onActivityResult to the presenter's
 * compressPicture.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.InfoBean;
import com.zennoria.myStudyroom.bean.RecordBean;
import com.zennoria.myStudyroom.bean.SelectItemBean;
import com.zennoria.myStudyroom.bean.UpdatePictureBean;
import com.zennoria.myStudyroom.dialog.AbsSelectDialog;
import com.zennoria.myStudyroom.dialog.PhotoDialog;
import com.zennoria.myStudyroom.eventbean.UpdateNick;
import com.zennoria.myStudyroom.eventbean.UpdateStudyTarget;
import com.zennoria.myStudyroom.iview.InfoIview;
import com.zennoria.myStudyroom.presenter.InfoPresenter;
import com.zennoria.myStudyroom.util.GlideUtils;
import com.zennoria.myStudyroom.util.TextCopyUtils;
import com.zennoria.myStudyroom.view.picselecter.imageloader.PicSelectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile screen: avatar, nickname, sex, address, study stage, study target and invite code. It
 * starts from the "info_bean" extra (absent until the profile tab has loaded).
 */
public class InfoActivity extends BaseActivity<InfoIview, InfoPresenter> implements InfoIview {

    /**
     * Request codes that let onActivityResult tell a camera shot from an album pick.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PICK = 1002;

    TextView tvPhoto, tvNick, tvNickValue, tvSex, tvNickSex, tvAddress, tvStage, tvCode, tvWahtCode, tvCodeValue, tvCodeCopy, toolbarTitle, tvAddressValue, tvStageValue;
    ImageView ivPhoto, ivNickArrow, ivSexArrow, ivAddressArrow, ivStageArrow;
    RelativeLayout rlPhoto, rlNick, rlSex, rlAddress, rlStage, rlCode;

    /**
     * Starts as an empty bean so that taps and events arriving before setViewData never meet null;
     * setViewData replaces it and the edit methods change it in place.
     */
    private InfoBean infoBean = new InfoBean();
    private PhotoDialog photoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding come before super.onCreate, so any setup the base class
        // runs from there finds the view fields already filled.
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Without this registration onNick, onStage and onTarget would never be called.
        EventBus.getDefault().register(this);
    }

    @Override
    public InfoPresenter createPresenter() {
        return new InfoPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        toolbarTitle.setText(R.string.personal_info);
        // When the extra is absent, the views keep their layout text and infoBean stays empty.
        InfoBean bean = getIntent().getParcelableExtra("info_bean");
        if (bean != null) {
            setViewData(bean);
        }
    }

    @Override
    public void setViewData(InfoBean bean) {
        // Later edits change this same object, so it must be the bean the rows read from.
        infoBean = bean;
        GlideUtils.getInstance().loadCircleImage(this, bean.getHeadurl(), ivPhoto, R.drawable.user_photo_defant);
        tvNickValue.setText(bean.getNickname());
        // updateSex both stores the value and sets the label, so the stored sex and the shown sex
        // cannot disagree.
        updateSex(bean.getSex());
        tvAddressValue.setText(bean.getAddress());
        tvStageValue.setText(bean.getStudystage_name());
        tvCodeValue.setText(bean.getInvitecode());
    }

    @Override
    public void updateAddress(String address) {
        infoBean.setAddress(address);
        tvAddressValue.setText(address);
    }

    @Override
    public void updateSex(String sex) {
        infoBean.setSex(sex);
        // "0" gives man and "1" gives woman; anything else, null included, shows secrecy. The
        // constant is on the left of equals, so a null sex is safe.
        if ("0".equals(sex)) {
            tvNickSex.setText(R.string.man);
        } else if ("1".equals(sex)) {
            tvNickSex.setText(R.string.woman);
        } else {
            tvNickSex.setText(R.string.secrecy);
        }
    }

    @Override
    public void updatePhoto(UpdatePictureBean bean) {
        // A null result leaves both the avatar and the stored url unchanged, and nothing is
        // posted.
        if (bean != null) {
            infoBean.setHeadurl(bean.getHeadurl());
            GlideUtils.getInstance().loadCircleImage(this, bean.getHeadurl(), ivPhoto, R.drawable.user_photo_defant);
            // The profile tab listens for this bean.
            EventBus.getDefault().post(bean);
        }
    }

    /**
     * Each row hands the next step the value currently held in infoBean, so an edit made earlier
     * on this screen is carried forward.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_photo:
                showPhotoDialog();
                break;
            case R.id.rl_nick:
                basePresenter.startNickActivity(NickActivity.class, infoBean.getNickname());
                break;
            case R.id.rl_sex:
                basePresenter.showSexDialog(infoBean.getSex());
                break;
            case R.id.rl_address:
                basePresenter.getProvinces();
                break;
            case R.id.rl_stage:
                startActivity(new Intent(this, RecordActivity.class).putExtra("intent_type", 1));
                break;
            case R.id.tv_waht_code:
                basePresenter.getWhatCode();
                break;
            case R.id.tv_code_copy:
                // A null or empty invite code is not copied.
                if (!TextUtils.isEmpty(infoBean.getInvitecode())) {
                    TextCopyUtils.copy(this, infoBean.getInvitecode());
                }
                break;
            case R.id.rl_study_target:
                startActivity(new Intent(this, StudyTargetActivity.class).putExtra("study_target", infoBean.getStudytarget()));
                break;
        }
    }

    /**
     * Row 0 takes a photo with the camera, row 1 picks one from the album; cancel only closes.
     */
    private void showPhotoDialog() {
        // The dialog is built once and reused; its callback reads the same field on every later
        // show.
        if (photoDialog == null) {
            photoDialog = new PhotoDialog(this);
            photoDialog.setDialogCallback(new AbsSelectDialog.DialogCallback() {
                @Override
                public void onCallback(int position, SelectItemBean selectItemBean) {
                    // The dialog is closed before the next activity starts, so it is not left
                    // showing on return.
                    photoDialog.dismiss();
                    if (position == 0) {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    } else if (position == 1) {
                        startActivityForResult(new Intent(InfoActivity.this, PicSelectActivity.class).putExtra("number", 1), REQUEST_PICK);
                    }
                }
            });
        }
        photoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent ends here for both request codes; the pick branch does not look at
        // resultCode.
        if (data == null) return;
        if (requestCode == REQUEST_PICK) {
            ArrayList<String> pathlist = data.getStringArrayListExtra("pathlist");
            // Only the first returned path is compressed.
            if (pathlist != null && pathlist.size() > 0) {
                basePresenter.compressPicture(pathlist.get(0));
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data.getExtras() != null) {
            // Without an output uri the camera hands back a bitmap, which is saved to a file first.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap == null) return;
            // The timestamp gives each shot its own file name in the app cache directory.
            File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                // If the bitmap cannot be written, nothing is sent and the user gets no message.
                return;
            }
            // The saved camera file takes the same compress step as a picked image.
            basePresenter.compressPicture(file.getPath());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNick(UpdateNick event) {
        // Storing the nickname means the next tap on the nickname row prefills the new name.
        infoBean.setNickname(event.nick);
        tvNickValue.setText(event.nick);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStage(RecordBean.StudystageListBean bean) {
        // Only the type name is kept; it is what the stage row shows.
        infoBean.setStudystage_name(bean.getTypename());
        tvStageValue.setText(bean.getTypename());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTarget(UpdateStudyTarget event) {
        // The target is only stored, not shown; it is passed on the next tap of the study target
        // row.
        infoBean.setStudytarget(event.target);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
