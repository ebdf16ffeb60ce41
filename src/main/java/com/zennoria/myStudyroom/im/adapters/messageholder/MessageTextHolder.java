/*
 * Binds one chat message row: it shows the sender's avatar and a single HTML line of time, sender
 * name and message text, which FaceManager renders with emoji. layoutViews formats the time and
 * the text, passes them to setUserPhoto, and makes the whole row report clicks. For the user's own
 * messages, a non-empty Constant.im_nick supplies the name and Constant.im_photo the avatar;
 * otherwise they come from the locally queried profile. For other senders, a local profile sets
 * them at once, and an asynchronous profile fetch may later replace the avatar. The message stored
 * as the ImageView's tag ties each fetch to the row it was started for.
 */
package com.zennoria.myStudyroom.im.adapters.messageholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.im.component.face.FaceManager;
import com.zennoria.myStudyroom.im.modules.message.MessageInfo;
import com.zennoria.myStudyroom.im.utils.DateTimeUtils;
import com.zennoria.myStudyroom.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageTextHolder extends MessageBaseHolder {
	private ImageView im_iv_photo;
	private TextView im_tv_content;

	public MessageTextHolder(View itemView) {
		super(itemView);

		this.im_iv_photo =  rootView.findViewById(R.id.im_iv_photo);
		this.im_tv_content =  rootView.findViewById(R.id.im_tv_content);
	}

	/**
	 * The three %s take the time, the sender name and the message; &#12288; is an ideographic
	 * space. The time and name are grey and the message is dark.
	 */
	private static String formatMessage = "<font color='#999999'>%s&#12288;%s</font>&#12288;<font color='#333333'>%s</font>";
	/**
	 * Notice messages use this variant, which greys all three parts, the message included.
	 */
	private static String formatMessage_join="<font color='#999999'>%s&#12288;%s&#12288;%s</font>";

	@Override
	public void layoutViews(final MessageInfo msg, final int position) {
		// The time is multiplied by 1000, so it is handled as seconds; the long literal keeps the
		// product in long arithmetic.
		String timeText= DateTimeUtils.transferLongToHourMinute(msg.getMsgTime() * 1000L);
		String message = msg.getExtra().toString();


		setUserPhoto(im_iv_photo,timeText,message,msg);

		// A click anywhere on the row goes to onUserIconClick with the position and message
		// captured at bind time. Nothing happens if no listener is set.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null){
					onItemClickListener.onUserIconClick(itemView,position,msg);
				}
			}
		});
	}

	private void setUserPhoto(final ImageView im_iv_photo, String timeText, String message, MessageInfo msg) {
		String fromUser= msg.getFromUser();
		// Records which message this view now shows, so the asynchronous callback below can tell
		// whether the row was rebound meanwhile.
		im_iv_photo.setTag(R.id.im_iv_photo, msg);
		String faceUrl = null;
		String sendName=null;
		if (msg.isSelf()) {
			TIMUserProfile selfInfo = TIMFriendshipManager.getInstance().queryUserProfile(TIMManager.getInstance().getLoginUser());
			Log.e("bsm","selfInfo=="+selfInfo);

			// The nick check happens twice: here for the name, and after this block for the
			// avatar. When no nick is set, the profile nickname is used, then the sender id.
			if(!TextUtils.isEmpty(Constant.im_nick)){
				sendName=Constant.im_nick;

			}else{

				if(selfInfo!=null){

					if (!TextUtils.isEmpty(selfInfo.getFaceUrl())) {
						faceUrl = selfInfo.getFaceUrl();
						Log.e("bsm","selfInfo.getFaceUrl=="+faceUrl);
					}

					if (!TextUtils.isEmpty(selfInfo.getNickName())) {
						sendName= selfInfo.getNickName();
					}else{
						sendName = msg.getFromUser();
					}

				}else{
					sendName = msg.getFromUser();
				}

			}
			if(!TextUtils.isEmpty(Constant.im_nick)){
				faceUrl=Constant.im_photo;
			}

		} else {
			Log.e("bsm","fromUser=="+fromUser);

			TIMUserProfile userInfo = TIMFriendshipManager.getInstance().queryUserProfile(msg.getFromUser());

			Log.e("bsm","profile=="+userInfo);

			if (userInfo != null) {

				// Only null is filtered here, so an empty URL still reaches the empty check below
				// and gets the default image.
				if (userInfo.getFaceUrl() != null) {
					faceUrl = userInfo.getFaceUrl();
					Log.e("bsm","profile.getFaceUrl()=="+faceUrl);
				}

				if (!TextUtils.isEmpty(userInfo.getNickName())) {
					sendName= userInfo.getNickName();
				} else {
					sendName = msg.getFromUser();
				}
			}else{
				sendName = msg.getFromUser();
			}

			ArrayList<String> identifyArray = new ArrayList<>();
			identifyArray.add(fromUser);


			// Asynchronous request; on success it reloads the avatar into the same ImageView,
			// replacing the image set synchronously below, unless the row has since been bound to
			// another message. Only a single-profile result is used.
			TIMFriendshipManager.getInstance().getUsersProfile(identifyArray, true, new TIMValueCallBack<List<TIMUserProfile>>() {
				@Override
				public void onError(int code, String desc) {
					//错误码code和错误描述desc，可用于定位请求失败原因
					Log.e("bsm", "loadUserProfile err code = " + code + ", desc = " + desc);
				}

				@Override
				public void onSuccess(List<TIMUserProfile> res) {
					// Uses the result only when exactly one profile came back and the tag is still
					// this same message object (an identity comparison).
					if(res!=null&&res.size()==1&&im_iv_photo.getTag(R.id.im_iv_photo)==msg){
						TIMUserProfile timUserProfile = res.get(0);

						String faceUrl1 = timUserProfile.getFaceUrl();
						try {
							GlideUtils.getInstance().loadCircleImage(im_iv_photo.getContext(),faceUrl1,im_iv_photo,R.drawable.user_photo_defant);
							Log.e("bsm","faceUrl1=="+faceUrl1);
							Log.e("bsm","getUsersProfile=="+timUserProfile);

						}catch (Exception e){
							e.printStackTrace();
						}
					}

				}
			});
		}

		// An empty URL shows the default drawable unclipped; a real URL is loaded as a circle,
		// with the same drawable as placeholder.
		if(TextUtils.isEmpty(faceUrl)){
			GlideUtils.getInstance().loadImage(im_iv_photo.getContext(),R.drawable.user_photo_defant,im_iv_photo);
		}else{
			GlideUtils.getInstance().loadCircleImage(im_iv_photo.getContext(),faceUrl,im_iv_photo,R.drawable.user_photo_defant);
		}

		Log.e("bsm","设置头像 faceUrl=="+faceUrl);


		String formart="";
		// Escaping keeps characters such as < or & in names and messages from breaking the font
		// markup. A null value stays null, and String.format prints it as "null".
		String htmlSendName = sendName == null ? null : TextUtils.htmlEncode(sendName);
		String htmlMessage = message == null ? null : TextUtils.htmlEncode(message);
		if(MessageInfoUtil.MSG_TYPE_NOTICE == msg.getMsgType()){
			formart=String.format(formatMessage_join,timeText,htmlSendName,htmlMessage);
		} else {

			formart=String.format(formatMessage,timeText,htmlSendName,htmlMessage);
		}

		FaceManager.handlerEmojiText(im_tv_content,formart,false);
	}
}
