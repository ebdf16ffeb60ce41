/*
 * Base class for a chat input bar. Each constructor inflates the shared input layout into this
 * LinearLayout, keeps references to its text field, face, report and share icons, send button and
 * the more panel, and then calls the subclass hook init(). That hook therefore runs inside the
 * superclass constructor, after the views are bound but before the subclass's own field
 * initializers run. The host context must be a FragmentActivity, because it is kept for later
 * fragment work.
 */
package com.zennoria.myStudyroom.im.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.zennoria.myStudyroom.R;

public abstract class AbsInputLayout extends LinearLayout {

    protected EditText et_message;
    protected ImageView im_iv_face;
    protected ImageView im_iv_report;
    protected ImageView im_iv_share;
    protected LinearLayout ll_send_message;
    protected Button mSendTextButton;
    /**
     * Filled in initViews from getContext(); subclasses use it to reach the support
     * FragmentManager.
     */
    protected FragmentActivity mActivity = null;
    /**
     * Container with id more_groups; subclasses swap panels such as the emoji fragment into it and
     * toggle its visibility.
     */
    protected View mInputMoreView;
    public AbsInputLayout(Context context) {
        super(context);
        initViews();
    }

    public AbsInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AbsInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected abstract void init();

    private void initViews() {
        // Throws ClassCastException if the view is inflated with a context that is not a
        // FragmentActivity, such as a wrapped or application context.
        mActivity = (FragmentActivity) getContext();
        inflate(mActivity, R.layout.im_layout_input, this);
        et_message = findViewById(R.id.et_message);
        im_iv_face = findViewById(R.id.im_iv_face);
        im_iv_report = findViewById(R.id.im_iv_report);
        im_iv_share = findViewById(R.id.im_iv_share);
        ll_send_message = findViewById(R.id.ll_send_message);
        mSendTextButton = findViewById(R.id.im_send_btn);
        mInputMoreView = findViewById(R.id.more_groups);
        // Called last so that subclasses see every view bound; subclass field initializers have
        // not run yet here, so values assigned to subclass fields in init() may be overwritten by
        // them.
        init();
    }
}
