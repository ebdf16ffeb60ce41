/*
 * Implements the chat input bar of a group study room on top of the views inflated by
 * AbsInputLayout. Typing swaps the share and report icons for a send button, and the face icon
 * replaces the keyboard with an emoji fragment in the more panel. The send button sends the text
 * directly for whitelisted users and otherwise only after a server text check passes. Text
 * messages go through the GroupChatManager singleton, which initGroupChatManager must configure
 * before any send, and results reach the host through InputCallBack. sendQuickMessage posts the
 * leave notice and then may quit the group.
 */
package com.zennoria.myStudyroom.im.layout;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.im.adapters.messageholder.MessageInfoUtil;
import com.zennoria.myStudyroom.im.component.face.Emoji;
import com.zennoria.myStudyroom.im.component.face.FaceFragment;
import com.zennoria.myStudyroom.im.component.face.FaceManager;
import com.zennoria.myStudyroom.im.modules.chat.base.ChatInfo;
import com.zennoria.myStudyroom.im.modules.group.IMGroup;
import com.zennoria.myStudyroom.im.modules.message.MessageInfo;
import com.zennoria.myStudyroom.im.modules.message.utils.GroupChatManager;
import com.zennoria.myStudyroom.model.TextCheckModel;
import com.zennoria.myStudyroom.util.LogUtils;
import com.zennoria.myStudyroom.util.ToastUtil;

public class InputLayout extends AbsInputLayout implements View.OnClickListener, TextWatcher {
    /**
     * 进出自习室及连麦时发送的群消息
     */
    public static final String OUT_ROOM = "退出了自习室";
    public static final String ENTER_ROOM = "进入了自习室";
    public static final String LIANMAI_SUCCESS = "连麦成功";
    /**
     * Input-panel states held in mCurrentState; the field starts at 0 (soft input), and only the
     * face, none and action values are checked in this class.
     */
    private static final int STATE_SOFT_INPUT = 0;
    private static final int STATE_VOICE_INPUT = 1;
    private static final int STATE_FACE_INPUT = 2;
    private static final int STATE_ACTION_INPUT = 3;
    private static final int STATE_NONE_INPUT = -1;
    private GroupChatManager mGroupChatManager;
    private boolean mSendEnable;
    /**
     * Last seen line count of the text field, used to tell the host when the input grows or
     * shrinks by a line.
     */
    private int mLastMsgLineCount;
    /**
     * Text as it was just before the latest edit, captured in beforeTextChanged and compared in
     * afterTextChanged.
     */
    private String mInputContent;
    private ChatInputHandler mChatInputHandler;
    private MessageHandler mMessageHandler;
    private int mCurrentState;
    private FaceFragment mFaceFragment = null;
    private FragmentManager mFragmentManager = null;
    private boolean isChatRoom = true;
    private InputCallBack callBack;
    private TextCheckModel model;

    public InputLayout(Context context) {
        super(context);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChatInputHandler(ChatInputHandler handler) {
        mChatInputHandler = handler;
    }

    @Override
    protected void init() {
        //初始化聊天区工具栏
        et_message.addTextChangedListener(this);
        im_iv_face.setOnClickListener(this);
        im_iv_report.setOnClickListener(this);
        im_iv_share.setOnClickListener(this);
        mSendTextButton.setOnClickListener(this);
        et_message.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showSoftInput();
                return false;
            }
        });
    }

    /**
     * Must run before sendMessage or sendQuickMessage, since both dereference mGroupChatManager.
     * The chat info is set on the singleton, so it replaces whatever chat was current there.
     */
    public void initGroupChatManager(String groupId, String groupName, boolean isChatRoom) {
        this.isChatRoom = isChatRoom;
        LogUtils.e("initGroupChatManager==groupId" + groupId + ", grupName==" + groupName);
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.Group);
        info.setId(groupId);
        info.setChatName(groupName);
        mGroupChatManager = GroupChatManager.getInstance();
        mGroupChatManager.setCurrentChatInfo(info);
        LogUtils.e("initGroupChatManager==groupId" + groupId + ", grupName==" + groupName + "end");
        if (isChatRoom) {
            // Roles 1 and 2 announce a successful voice link, roles 0 and 3 announce entering the
            // room, and any other role sends nothing.
            switch (Constant.mLocalRole) {
                case 1:
                case 2:
                    sendMessage(LIANMAI_SUCCESS);
                    break;
                case 0:
                case 3:
                    sendMessage(ENTER_ROOM);
                    break;
            }
        }

    }


    /**
     * Asynchronous: the text field is cleared and the host notified only on success, so a failed
     * send leaves the typed text in place. An empty string is not filtered here.
     */
    public void sendMessage(String text) {
        if (text != null) {
            // 消息都统一用相同的方式发送
            mGroupChatManager.sendMessage(MessageInfoUtil.buildTextMessage(text).getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.e("sendMessage fail:" + code + "=" + desc);
                    // For error codes 20012 and 10017 the muted-state toast is shown; other errors
                    // are only logged.
                    if (code == 20012 || code == 10017) {
                        ToastUtil.showCenter(getContext(), "禁言状态,暂时不能发消息");
                    }
                }

                @Override
                public void onSuccess(TIMMessage msg) {
                    LogUtils.e("sendMessage onSuccess");
                    et_message.setText("");
                    if (callBack != null)
                        callBack.onInputCallBack(msg);
                }
            });
        }
    }

    public void setCallBack(InputCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mInputContent = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty, e.g. "  " trims to "" and keeps the send button
        // hidden.
        if (TextUtils.isEmpty(s.toString().trim())) {
            mSendEnable = false;
            mSendTextButton.setVisibility(View.GONE);
            im_iv_share.setVisibility(VISIBLE);
            im_iv_report.setVisibility(VISIBLE);


        } else {
            mSendEnable = true;
            mSendTextButton.setVisibility(View.VISIBLE);
            im_iv_share.setVisibility(GONE);
            im_iv_report.setVisibility(GONE);
            // Fires the input-area callback whenever wrapping changes the line count, e.g. going
            // from 1 to 2 lines, so the host can react to the taller input.
            if (et_message.getLineCount() != mLastMsgLineCount) {
                mLastMsgLineCount = et_message.getLineCount();
                if (mChatInputHandler != null) {
                    mChatInputHandler.onInputAreaClick();
                }
            }

            //没有需要输入的表情就不用处理
            if (!TextUtils.equals(mInputContent, et_message.getText().toString())) {
                FaceManager.handlerEmojiText(et_message, et_message.getText().toString(), true);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_iv_face:
                // Second tap on the face icon closes the panel and restores the face icon; first
                // tap shows the keyboard icon and opens the emoji panel.
                if (mCurrentState == STATE_FACE_INPUT) {
                    mCurrentState = STATE_NONE_INPUT;
                    hideInputMoreLayout();
                    im_iv_face.setImageResource(R.drawable.live_face);
                    et_message.setVisibility(View.VISIBLE);
                } else {
                    mCurrentState = STATE_FACE_INPUT;
                    im_iv_face.setImageResource(R.drawable.ic_input_keyboard_normal);
                    showFaceViewGroup();
                }
                break;
            case R.id.im_iv_report:
                if (callBack != null) {
                    callBack.onReport();
                }
                break;
            case R.id.im_iv_share:
                if (callBack != null) {
                    callBack.share();
                }
                break;
            case R.id.im_send_btn://发送输入的文本消息
                // Whitelisted users send right away; everyone else goes through textCheck, which
                // sends only if the server returns status "200".
                if (Constant.isWhiteList()) {
                    sendMessage(et_message.getText().toString().trim());
                } else {
                    textCheck(et_message.getText().toString().trim());
                }

                // The state is reset before the check below, so the else branch runs: the keyboard
                // and more panel are hidden and the face icon restored.
                mCurrentState = STATE_NONE_INPUT;
                if (mCurrentState == STATE_ACTION_INPUT) {
                    hideInputMoreLayout();
                } else {
                    hideSoftInput();
                    im_iv_face.setImageResource(R.drawable.live_face);
                }
                break;
        }
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    /**
     * Hides the keyboard first (which also hides the panel), then reopens the more panel with the
     * emoji fragment. The fragment manager and fragment are created lazily and reused. The
     * listener is set again on each call.
     */
    private void showFaceViewGroup() {
        hideSoftInput();
        if (mFragmentManager == null) {
            mFragmentManager = mActivity.getSupportFragmentManager();
        }
        if (mFaceFragment == null) {
            mFaceFragment = new FaceFragment();
        }
        mInputMoreView.setVisibility(VISIBLE);
        et_message.requestFocus();
        if (mFragmentManager == null) {
            Log.e("bsm", "mFragmentManager == null");
            return;
        }
        // commitAllowingStateLoss lets the swap go through even if the activity has already saved
        // its state.
        mFragmentManager.beginTransaction().replace(R.id.more_groups, mFaceFragment).commitAllowingStateLoss();
        mFaceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                // Deletes one emoji token or one character before the cursor. With "ab[xy]" and
                // the cursor at 6, char 5 is ']', the backward scan stops at '[' at 2, and "[xy]"
                // is removed whole if FaceManager.isFaceChar accepts it. Otherwise only the ']' is
                // removed.
                int index = et_message.getSelectionStart();
                Editable editable = et_message.getText();
                // Cursor at the start, or no selection, means there is nothing to delete.
                if (index <= 0) {
                    return;
                }
                boolean isFace = false;
                if (editable.charAt(index - 1) == ']') {
                    int i;
                    for (i = index - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            break;
                        }
                    }
                    // i is -1 when no '[' precedes the ']', in which case the single character is
                    // deleted instead.
                    if (i >= 0) {
                        String faceName = editable.subSequence(i, index).toString();
                        if (FaceManager.isFaceChar(faceName)) {
                            editable.delete(i, index);
                            isFace = true;
                        }
                    }
                }
                if (!isFace) {
                    editable.delete(index - 1, index);
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                int index = et_message.getSelectionStart();
                Editable editable = et_message.getText();
                CharSequence faceSequence = emoji.getFilter();
                // Inserts the emoji's filter text at the cursor and re-renders the whole field so
                // the token shows as an image.
                editable.insert(index, faceSequence);
                FaceManager.handlerEmojiText(et_message, editable.toString(), true);
            }

            @Override
            public void onCustomFaceClick(int groupIndex, Emoji emoji) {
                // Needs setMessageHandler to have been called first; the custom face bypasses
                // GroupChatManager and goes to that handler.
                mMessageHandler.sendMessage(MessageInfoUtil.buildCustomFaceMessage(groupIndex, emoji.getFilter()));
            }
        });
    }

    /**
     * 显示软键盘
     */
    private void showSoftInput() {
        // The more panel must be hidden before the keyboard opens, per the rule on
        // hideInputMoreLayout.
        hideInputMoreLayout();
        im_iv_face.setImageResource(R.drawable.live_face);
        et_message.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_message, 0);
        if (mChatInputHandler != null) {
            // The host callback runs 200 ms after the keyboard request, not right away.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChatInputHandler.onInputAreaClick();
                }
            }, 200);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_message.getWindowToken(), 0);
        // Clearing focus stops the field from reopening the keyboard, and hiding the more panel
        // means the emoji panel also closes.
        et_message.clearFocus();
        hideInputMoreLayout();
    }

    /**
     * 隐藏更多布局，显示软键盘的时候一定要先隐藏更多布局
     */
    private void hideInputMoreLayout() {
        mInputMoreView.setVisibility(GONE);
    }

    /**
     * The RECORD_ codes are the values passed to onRecordStatusChanged.
     */
    public interface ChatInputHandler {
        int RECORD_START = 1; //开始录音
        int RECORD_STOP = 2; //录音碓认结束
        int RECORD_CANCEL = 3; //移开取消录音
        int RECORD_TOO_SHORT = 4; //录音时间太短
        int RECORD_FAILED = 5; //录音失败

        /**
         * 录音状态改变
         *
         * @param recordStatus
         */
        void onRecordStatusChanged(int recordStatus);

        /**
         * 输入区域点击
         */
        void onInputAreaClick();
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    /**
     * The content is captured by the callback, so the text sent is the text at tap time even if
     * the field changes meanwhile. On error or failure nothing is sent and the user gets no
     * feedback.
     */
    public void textCheck(String content) {
        if (model == null) {
            model = new TextCheckModel();
        }
        model.textCheck(Constant.phone, content, new HttpListener() {
            @Override
            public void onComplete(Basebean bean, int type) {
                if (bean != null && "200".equals(bean.getStatus())) {
                    sendMessage(content);
                }
            }

            @Override
            public void onError(Basebean bean, int type) {

            }

            @Override
            public void onFail(int type) {

            }
        });
    }

    /**
     * 发送退出消息
     */
    public void sendQuickMessage(boolean isQuick, String quitGroupId) {
        // 消息都统一用相同的方式发送
        mGroupChatManager.sendMessage(MessageInfoUtil.buildTextMessage(OUT_ROOM).getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e("sendQuickMessage fail:" + code + "=" + desc);
                if (code == 20012 || code == 10017) {
                    ToastUtil.showCenter(getContext(), "禁言状态,暂时不能发消息");
                }
                quitGroup(isQuick, quitGroupId);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                LogUtils.e("sendQuickMessage onSuccess");
                quitGroup(isQuick, quitGroupId);
            }
        });
    }

    private void quitGroup(boolean isQuick, String quitGroupId) {
        // When isQuick is false, only the exit message is sent and no group is quit.
        if (isQuick) {
            // The quit result is only logged; callers get no callback.
            IMGroup.quitGroup(quitGroupId, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.e("MessageFragment quitGroup==onError code==" + code + ", desc ==" + desc);
                }

                @Override
                public void onSuccess() {
                    LogUtils.e("MessageFragment quitGroup==onSuccess");
                }
            });
        }
    }

    /**
     * onInputCallBack fires after a successful text send; onReport and share fire from the report
     * and share icons.
     */
    public interface InputCallBack {
        void onInputCallBack(TIMMessage msg);

        void onReport();

        void share();
    }
}
