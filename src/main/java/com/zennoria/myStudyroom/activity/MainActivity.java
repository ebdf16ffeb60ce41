/*
 * Runs the three-tab home screen: the First, Second and Third fragments sit in a NoScrollViewPager
 * that the bottom navigation bar drives, and the status bar colour follows the selected page. A
 * link that opens or reopens the activity is read for its "groupid" query parameter, which is
 * passed to FirstFragment.join. The update flow runs in order: initData asks the presenter for the
 * version, update shows an UpdateDialog, and onSTORAGE checks storage permission before
 * VersonUtils downloads. Two asynchronous callbacks rely on the url and versonUtils fields that
 * onSTORAGE sets: onRequestPermissionsResult and onActivityResult. A PaySuccess event on EventBus
 * returns the user to the first tab.
 */
package com.zennoria.myStudyroom.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.adapter.MainPagerAdapter;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.downloadBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.dialog.UpdateDialog;
import com.zennoria.myStudyroom.eventbean.PaySuccess;
import com.zennoria.myStudyroom.fragment.FirstFragment;
import com.zennoria.myStudyroom.fragment.SecondFragment;
import com.zennoria.myStudyroom.fragment.ThirdFragment;
import com.zennoria.myStudyroom.interfaces.OnFragmentInteractionListener;
import com.zennoria.myStudyroom.iview.MainIview;
import com.zennoria.myStudyroom.presenter.MainPresenter;
import com.zennoria.myStudyroom.util.ActivityManagerModel;
import com.zennoria.myStudyroom.util.AutoUtils;
import com.zennoria.myStudyroom.util.ToastUtil;
import com.zennoria.myStudyroom.util.VersonUtils;
import com.zennoria.myStudyroom.util.flyn.Eyes;
import com.zennoria.myStudyroom.view.BottomNavigationView;
import com.zennoria.myStudyroom.view.ItemView;
import com.zennoria.myStudyroom.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainIview, MainPresenter> implements MainIview, OnFragmentInteractionListener {

    @BindView(R.id.vp1)
    NoScrollViewPager vp1;
    /**
     * Holds the pages in tab order. Index 0 must stay firstFragment, because a successful payment
     * selects item 0 and deep links call join on that fragment.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.bv1)
    BottomNavigationView bv1;
    private Unbinder unbinder;
    private Handler handler = new Handler();
    private FirstFragment firstFragment;
    private SecondFragment secondFragment;
    private ThirdFragment thirdFragment;
    /**
     * This static flag is cleared just before installApk runs. onRestart reads it and re-shows the
     * update dialog only while it is false.
     */
    public static boolean isOpen;

    /**
     * Set by the first back press and cleared by a timer 2 seconds later. A second press while it
     * is true exits the app.
     */
    boolean isSecondBack;//是否第二次按下返回键
    /**
     * Kept after update() so that onRestart can show the same dialog again and so that VersonUtils
     * receives it for the download.
     */
    UpdateDialog updateDialog;
    private VersonUtils versonUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate runs. Any setup the base
        // class triggers from there therefore sees vp1 and bv1 already assigned.
        AutoUtils.setSize(this, false, 375, 667);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Registration is needed for onPaySuccess to receive events, and onDestroy undoes it.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initStatusBar() {
        Eyes.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorFA749F));
    }

    @Override
    public void initView() {
        super.initView();
        firstFragment = new FirstFragment();
        secondFragment = new SecondFragment();
        thirdFragment = new ThirdFragment();
        List<ItemView> list = new ArrayList<>();
        list.add(new ItemView(this, R.drawable.study, R.drawable.study_pressed, "自习"));
        list.add(new ItemView(this, R.drawable.friend, R.drawable.friend_pressed, "学伴"));
        list.add(new ItemView(this, R.drawable.mine, R.drawable.mine_pressed, "我的"));
        fragmentList.add(firstFragment);
        fragmentList.add(secondFragment);
        fragmentList.add(thirdFragment);
        // A limit of 3 with three pages keeps every fragment alive. Switching tabs never destroys
        // a page or the state it holds.
        vp1.setOffscreenPageLimit(3);
        vp1.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragmentList));
        bv1.setViewPagerAndItems(list, vp1);
        vp1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1, the second tab, gets a white status bar. Pages 0 and 2 get the pink
                // #FA749F.
                if (position != 1) {
                    Eyes.setStatusBarLightMode(MainActivity.this, Color.parseColor("#FA749F"));
                } else {
                    Eyes.setStatusBarLightMode(MainActivity.this, Color.WHITE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
/**
 * 通过getData方法获取传递过来的scheme即网址
 */
        Log.d("tag", "====123=ff====");
        // When the activity was started from a link, the intent data holds the URI. For a normal
        // launch it is null and the block below is skipped.
        Intent intent = getIntent();
        Uri data = intent.getData();
        /**
         * 判断data假如有值就说明APP被链接打开，打开的网址在data中存着
         */
        if (data != null) {
            /**
             * 通过getQueryParameter方法获取链接中的房间号参数
             */

            String tag = data.getQueryParameter("groupid");
            Log.d("tag", "==123==tag=====" + tag);
            // The presenter's init runs for every link launch, before the room id is checked, so
            // it also runs when groupid is missing.
            basePresenter.init();
            // A missing or empty groupid, as in "?groupid=" or no parameter at all, shows "room
            // does not exist" and ends initView early.
            if (TextUtils.isEmpty(tag)) {
                ToastUtil.showCenter(this, "房间不存在");
                return;
            }
            // The join is deferred by 1000 ms instead of being called directly, because
            // firstFragment was only just handed to the adapter in this method. onNewIntent works
            // on an instance that already exists, so it calls join immediately.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstFragment.join(tag);
                }
            }, 1000);


        }


    }

    @Override
    public void initData() {
        super.initData();
        // Starts the version check. If an update is needed, the presenter answers through
        // update().
        basePresenter.getVerson();
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Example: a press at t=0 shows the toast, and a press at t=1.5s exits. A press at t=2.5s,
        // after the timer cleared the flag, shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isSecondBack) {
                Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();

                isSecondBack = true;
                // A new Timer is made for each first press and cancels itself after running once,
                // so it leaves no thread behind.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isSecondBack = false;
                        timer.cancel();
                    }
                }, 2000);
            } else {
                // Exiting closes every activity that ActivityManagerModel tracks, not just this
                // one.
                ActivityManagerModel.removeAllactivity();
            }
            // Returning true consumes the back key, so the default behaviour of finishing the
            // activity never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls see the new link and not
        // the one that first launched the activity.
        setIntent(intent);
        Uri data = getIntent().getData();
        /**
         * 判断data假如有值就说明APP被链接打开，打开的网址在data中存着
         */
        if (data != null) {
            /**
             * 通过getQueryParameter方法获取链接中的房间号参数
             */

            String tag = data.getQueryParameter("groupid");
            Log.d("tag", "====tag==zz===" + tag);
            if (TextUtils.isEmpty(tag)) {
                ToastUtil.showCenter(this, "房间不存在");
                return;
            }

            // Here the activity already exists and its fragments are attached, so join is called
            // without the delay that initView uses.
            firstFragment.join(tag);
        }

    }

    //获得当前页的位置
    public int getCurrentItem() {
        return vp1.getCurrentItem();
    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    @Override
    public void update(downloadBean downloadBean) {
        // getForceUpdate is turned into a String by concatenation before being passed to the
        // dialog. The two null arguments are passed as they stand.
        updateDialog = new UpdateDialog(this, null, downloadBean.getUpdateDescription(), null, downloadBean.getApkUrl(), downloadBean.getForceUpdate() + "");
        updateDialog.setMyDialogOnClick(new UpdateDialog.MyDialogOnClick() {
            @Override
            public void ok(String url) {
                //下载安装包
                onSTORAGE(url);
            }
        });
        updateDialog.show();
    }

    /**
     * Stores the download URL across the permission request, whose result arrives later in
     * onRequestPermissionsResult.
     */
    private String url;

    public void onSTORAGE(String url) {
        this.url = url;
        // versonUtils is created only here. onRequestPermissionsResult and onActivityResult both
        // use it, so they assume onSTORAGE has already run.
        versonUtils = new VersonUtils(MainActivity.this);
        // From API 23, storage permission is granted at runtime. Below that it is granted at
        // install time, so the download starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 124 must match the case in onRequestPermissionsResult. The early
                // return leaves the download to that callback.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
                return;
            }
            versonUtils.downloadApk(url, updateDialog);

        } else {
            versonUtils.downloadApk(url, updateDialog);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 124:
                // An empty grantResults, as when the request is cancelled, counts as a denial and
                // shows "download failed".
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    versonUtils.downloadApk(url, updateDialog);
                } else {
                    Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 101 is not started in this class. On Android O and later it re-checks
            // whether the app may install packages; on older versions the result is ignored.
            case 101:
                //8.0未知来源权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean hasInstallPermission = this.getPackageManager().canRequestPackageInstalls();
                    if (!hasInstallPermission) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示");
                        // The dialog cannot be dismissed, so the only way out is the settings
                        // button.
                        builder.setCancelable(false);
                        builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启应用权限，以允许安装来自此来源的应用");
                        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    versonUtils.startInstallPermissionSettingActivity();
                                }
                            }
                        });
                        builder.show();
                    } else {
                        isOpen = false;
                        versonUtils.installApk();
                    }
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //检查是否开启过更新
        if (Constant.IsUpdate.equals("1") && !isOpen && !VersonUtils.getAppVersionName(this).equals(Constant.versonName)) {
            if (updateDialog != null && !updateDialog.isShowing()) {
                updateDialog.show();
            }
        }
    }


    /**
     * 充值成功后回到首页并提示
     * @param paySuccess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccess paySuccess){
        // A null event, or one whose isSuccess is false, is ignored.
        if (paySuccess!=null){
            if (paySuccess.isSuccess){
                // Selecting item 0 through the bottom bar also moves the pager, because
                // setViewPagerAndItems linked the two.
                bv1.selectItem(0);
                ToastUtil.showImg(this,"充值成功",R.drawable.picture_unselected);
            }
        }
    }
}
