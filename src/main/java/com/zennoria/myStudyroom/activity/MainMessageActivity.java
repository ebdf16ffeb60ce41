/*
 * Shows the message centre: it puts a MainMessage2Fragment into rl_content and registers itself as
 * that fragment's IMessageCount listener. The fragment then reports the unread count, and
 * onMessageCount shows or hides the badge.
 */
package com.zennoria.myStudyroom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.fragment.MainMessage2Fragment;
import com.zennoria.myStudyroom.interfaces.IMessageCount;
import com.zennoria.myStudyroom.interfaces.OnFragmentInteractionListener;
import com.zennoria.myStudyroom.iview.MessageIview;
import com.zennoria.myStudyroom.presenter.MessagePresenter;

/**
 * 消息中心
 */
public class MainMessageActivity extends BaseActivity<MessageIview, MessagePresenter> implements MessageIview, IMessageCount, OnFragmentInteractionListener {
    /**
     * The value that startMainActivity sends to MainActivity under the INTENT_TYPE extra key.
     */
    public final static int TYPE_MAIN_MESSAGE = 1;
    public static final String INTENT_TYPE = "intent_type";
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private MainMessage2Fragment message2Fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_message);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        toolbarTitle.setText(R.string.main_message);
        message2Fragment = new MainMessage2Fragment();
        // The listener is set before the transaction, so it is already in place once the fragment
        // is attached and can report a count.
        message2Fragment.setMessageCount(this);
        // replace removes whatever rl_content holds, so each onCreate puts in a new fragment
        // instance. commitAllowingStateLoss commits even if state has already been saved, at the
        // cost of that transaction not being kept in the saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_content, message2Fragment).commitAllowingStateLoss();
    }


    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }


    private void startMainActivity() {
        Intent intent = new Intent(MainMessageActivity.this, MainActivity.class);
        intent.putExtra(INTENT_TYPE, TYPE_MAIN_MESSAGE);
        startActivity(intent);
    }

    @Override
    public void onMessageCount(int messageCount) {
        // A count of 0 hides the badge. Any other value, such as 5, shows it with that number.
        if (messageCount == 0) {
            tvMessageCount.setVisibility(View.GONE);
            tvMessageCount.setText(String.valueOf(messageCount));
        } else {
            tvMessageCount.setVisibility(View.VISIBLE);
            tvMessageCount.setText(String.valueOf(messageCount));
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

}
