package com.zennoria.myStudyroom.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.interfaces.IActivity;
import com.zennoria.myStudyroom.util.ActivityManagerModel;

/**
 * Subclasses set their content and bind their views before calling super.onCreate. The base then
 * creates and attaches the presenter, registers the activity with ActivityManagerModel and runs
 * initView and initData.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity implements IActivity {

    protected P basePresenter;
    private ProgressDialog loadingDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basePresenter = createPresenter();
        if (basePresenter != null) {
            basePresenter.attachView((V) this, this);
        }
        ActivityManagerModel.addLiveActivity(this);
        initStatusBar();
        initView();
        initData();
        // The shared toolbar's back area acts as the back key unless the screen wires it itself.
        View back = findViewById(R.id.toolbar_back);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    public abstract P createPresenter();

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    /**
     * Keeps the theme's status bar; screens with a coloured header override this.
     */
    protected void initStatusBar() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityManagerModel.addVisibleActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManagerModel.addForegroundActivity(this);
    }

    @Override
    protected void onPause() {
        ActivityManagerModel.removeForegroundActivity(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        ActivityManagerModel.removeVisibleActivity(this);
        super.onStop();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDestroy() {
        dissmissDialog();
        ActivityManagerModel.removeLiveActivity(this);
        if (basePresenter != null) {
            basePresenter.detachView((V) this);
        }
        super.onDestroy();
    }

    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dissmissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hook for screens that must leave their room or session first (they call super).
     */
    public void logout() {
    }
}
