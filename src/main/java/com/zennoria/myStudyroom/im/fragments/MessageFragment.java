/*
 * Shows one group chat. onCreate reads the group id, name and share id from the arguments,
 * registers for pushed IM messages and opens the group conversation, and onCreateView then builds
 * the message list and the input bar. Messages the user sends, which arrive through InputLayout's
 * callback, and messages pushed by the IM listener are both converted to MessageInfo, passed to
 * the adapter's updateData and scrolled into view. Avatar clicks and report requests go to the
 * host's IReportCallBack, and onDestroy unregisters the listener and hands isQuick and groupId to
 * the input layout.
 */
package com.zennoria.myStudyroom.im.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.ShareActivity;
import com.zennoria.myStudyroom.im.IMKit;
import com.zennoria.myStudyroom.im.adapters.MessageListAdapter;
import com.zennoria.myStudyroom.im.adapters.messageholder.MessageInfoUtil;
import com.zennoria.myStudyroom.im.base.IMEventListener;
import com.zennoria.myStudyroom.im.layout.InputLayout;
import com.zennoria.myStudyroom.im.modules.message.MessageInfo;
import com.zennoria.myStudyroom.iview.IReportCallBack;
import com.zennoria.myStudyroom.util.AutoUtils;
import com.zennoria.myStudyroom.util.LogUtils;

import java.util.Collections;
import java.util.List;

public class MessageFragment extends Fragment implements InputLayout.InputCallBack {

    /**
     * Argument keys read in onCreate: the host puts the group id, the group name and the id used
     * in the share link under these keys.
     */
    public static final String GROUP_ID = "group_id";
    public static final String ID = "id";
    public static final String GROUP_NAME = "group_name";
    private RecyclerView recycler_view;
    private MessageListAdapter adapter;
    private String groupId = null;
    private String groupName = null;
    private String id = null;
    private InputLayout inputLayout;
    /**
     * Defaults to true and can be changed with setQuick; it is passed to
     * inputLayout.sendQuickMessage in onDestroy.
     */
    private boolean isQuick = true;
    private IReportCallBack callBack;
    /**
     * Group-type conversation keyed by groupId, obtained at the end of onCreate.
     */
    protected TIMConversation mCurrentConversation;
    private MessageTypeCallback messageTypeCallback;

    public void setMessageTypeCallback(MessageTypeCallback messageTypeCallback) {
        this.messageTypeCallback = messageTypeCallback;
    }

    /**
     * Passed unchanged into every MessageInfoUtil conversion, so it is whatever
     * setMessageTypeCallback last set, or null if it was never set.
     */
    public interface MessageTypeCallback {
        void enterRoom(String groupId);

        void outRoom(String groupId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e("groupId == onActivityCreated");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("groupId == onCreate");
        // Paired with removeIMEventListener in onDestroy, so pushes stop reaching this fragment
        // once it is destroyed.
        IMKit.addIMEventListener(imEventListener);
        Bundle arguments = getArguments();
        // If no arguments were set, groupId, groupName and id stay null for the calls below.
        if (arguments != null) {
            groupId = arguments.getString(GROUP_ID);
            groupName = arguments.getString(GROUP_NAME);
            id = arguments.getString(ID);
            LogUtils.e("groupId == " + groupId + ", groupName==" + groupName);
        }
        // The member list is fetched only to be logged; neither the success path nor the error
        // path changes fragment state.
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(" getGroupMembers==onError code==" + code + ", desc ==" + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {

                LogUtils.e("getGroupMembers timGroupMemberInfos== " + timGroupMemberInfos);
            }
        });

        mCurrentConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
    }

    public interface OnItemClickListener{
        /**
         * 点击头像回调
         * @param view 点击的view
         * @param position 点击的位置
         * @param messageInfo 消息对象
         */
        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        /**
         * 长按消息回调
         * @param view 长按的view
         * @param position 长按的位置
         * @param messageInfo 消息对象
         */
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);
    }
    /**
     * Avatar clicks forward the sender's id to the host's IReportCallBack when one is set; long
     * presses do nothing.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
            LogUtils.e("onUserIconClick, messageInfo.getFromUser==" + messageInfo.getFromUser());
            if (callBack != null) {
                callBack.onUserIconClick(messageInfo.getFromUser());
            }
        }

        @Override
        public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {

        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.e("groupId == onCreateView");
        View view = inflater.inflate(R.layout.im_fragment_message, container, false);
        View includeReminder = view.findViewById(R.id.include_reminder);

        // Must run after onCreate, because initViews passes groupId and groupName on to the input
        // layout.
        initViews(view);
        AutoUtils.auto(includeReminder);
        return view;
    }

    private void initViews(View view) {
        recycler_view = view.findViewById(R.id.recycler_view);
        adapter = new MessageListAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(adapter);

        inputLayout = view.findViewById(R.id.input_layout);
        AutoUtils.auto(inputLayout);
        AutoUtils.auto(recycler_view);

        // Registers this fragment to receive onInputCallBack, onReport and share from the input
        // bar.
        inputLayout.setCallBack(this);
        inputLayout.initGroupChatManager(groupId, groupName, true);
        adapter.setOnItemClickListener(onItemClickListener);
    }


    @Override
    public void onInputCallBack(TIMMessage timMessage) {
        // The sent message becomes a list of MessageInfo built with this fragment's groupId; the
        // list is then refreshed and scrolled to its newest row.
        List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessage2MessageInfo(timMessage, true, this.groupId, messageTypeCallback);
        adapter.updateData(messageInfos);
        scrollToEnd();
    }


    @Override
    public void onReport() {
        //上报回调
        if (callBack != null) {
            callBack.onReportCallback();
        }
    }

    @Override
    public void share() {
        //分享
        Intent intent = new Intent(getContext(), ShareActivity.class);
        // The share link carries id, not groupId, so both arguments are needed for the share to
        // point at the right room.
        intent.putExtra("url", "http://api.studyapp.example/auto/share/studyShare.html?groupId=" + id);
        intent.putExtra("Name", "星光  线上直播自习室");
        intent.putExtra("Content", "组队学习，砥砺前行，邀请你加入我们的学习小组！");
        getContext().startActivity(intent);

    }


    private IMEventListener imEventListener = new IMEventListener() {

        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            super.onNewMessages(msgs);
            LogUtils.e(msgs.toString());
            // Reverses the batch in place before conversion, so the adapter receives the messages
            // in the opposite order to the one the listener delivered them in.
            Collections.reverse(msgs);
            List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessages2MessageInfos(msgs, true, groupId, messageTypeCallback);
            adapter.updateData(messageInfos);
            scrollToEnd();
        }
    };

    public void setQuick(boolean quick) {
        isQuick = quick;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMKit.removeIMEventListener(imEventListener);
        // Runs after the listener has been removed, giving the input layout the final isQuick
        // choice together with groupId as the fragment is torn down.
        inputLayout.sendQuickMessage(isQuick, groupId);
        LogUtils.e("MessageFragment quitGroup GROUP_ID==" + groupId);
    }

    /**
     * 滚动至底部
     */
    public void scrollToEnd() {
        if (adapter != null) {
            // The target is the last index, count minus one: with 5 items it scrolls to position
            // 4, and with an empty adapter the position passed is -1.
            recycler_view.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void setCallBack(IReportCallBack callBack) {
        this.callBack = callBack;
    }
}
