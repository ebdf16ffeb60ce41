/*
 * A video tile that inflates its own layout, attaches an engine renderer for one user id and keeps
 * that tile's speaker, camera, id and bitrate overlays in step with the call. show binds a user id
 * and creates a SurfaceView. hide sets mId back to -1 and removes the renderer, and WindowManager
 * treats a tile with mId -1 as free. When the bound id equals the local id, the speaker and camera
 * icons get click handlers that mute the local stream and switch cameras. Hidden, display and
 * displayfull only change visibility, and the inner views change only once show has made a
 * renderer.
 */
package com.zennoria.myStudyroom.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.wushuangtech.wstechapi.model.VideoCanvas;
import com.zennoria.myStudyroom.R;

public class RemoteWindow extends RelativeLayout {

    private Context mContext;
    SurfaceView mSurfaceView;
    private ImageView mSpeakImage;
    private ImageView mCameraImage;
    private TextView mIdView;
    private TextView mAudioBitrate;
    private TextView mVideoBitrate;
    LinearLayout layout_full,layout_speak;
    ImageView img_speak;
    private ConstraintLayout mVideoLayout;
    /**
     * -1 means no user is bound; WindowManager scans for -1 to find a free tile and matches on
     * this id to route per-user updates.
     */
    public long mId = -1;
    /**
     * Mute state pushed in through mute(); while it is set, updateSpeakState leaves the speaker
     * icon alone.
     */
    private boolean mIsMuted;
    /**
     * Slot number set by WindowManager (0, 1 or 2); it picks the tile's quarter of the mixed
     * canvas.
     */
    public int mIndex;
    public long mLocalUid;
    /**
     * Mute state of the local outgoing audio, flipped by the speaker icon and brought in line by
     * updateAudio.
     */
    private boolean mLocalIsMuted = false;
    private TTTRtcEngine mTTTEngine;

    public RemoteWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become children of this RelativeLayout and
        // are found through it.
        View view = inflater.inflate(R.layout.audio_remote_window, this, true);
        mSpeakImage = view.findViewById(R.id.speakimage);
        mCameraImage = view.findViewById(R.id.remote_btn_switch_camera);
        mIdView = view.findViewById(R.id.id);
        mAudioBitrate = view.findViewById(R.id.audiorate);
        mVideoBitrate = view.findViewById(R.id.videorate);
        mVideoLayout = view.findViewById(R.id.video_layout);
        layout_full = view.findViewById(R.id.layout_full);
        layout_speak = view.findViewById(R.id.layout_channel);
        img_speak = view.findViewById(R.id.channel);
        mTTTEngine = TTTRtcEngine.getInstance();
    }

    /**
     * Passes -1 as the local id, so unless uid is also -1 the tile takes the remote branch with
     * orientation 0.
     */
    public void show(long uid) {
        show(-1, uid, 0);
    }

    public void show(long localId, long uid, int orientation) {
        mId = uid;
        mLocalUid = localId;
        mIdView.setText("" + mId);
        mIdView.setVisibility(View.VISIBLE);
        mAudioBitrate.setVisibility(View.VISIBLE);
        mVideoBitrate.setVisibility(View.VISIBLE);
        mSpeakImage.setVisibility(View.VISIBLE);
        // Click handlers are set only when binding the local user; they are not cleared by hide,
        // so each handler re-checks mLocalUid == mId before acting.
        if (mLocalUid == mId) {
            mSpeakImage.setOnClickListener(v -> {
                if(mLocalUid==mId){
                    mLocalIsMuted = !mLocalIsMuted;
                    mSpeakImage.setImageResource(mLocalIsMuted?R.drawable.mainly_btn_mute_speaker_selector:R.drawable.mainly_btn_speaker_selector);
                    img_speak.setImageResource(mLocalIsMuted?R.drawable.mainly_btn_mute_speaker_selector:R.drawable.mainly_btn_speaker_selector);
                    mTTTEngine.muteLocalAudioStream(mLocalIsMuted);
                }

            });
            mCameraImage.setVisibility(View.VISIBLE);
            mCameraImage.setOnClickListener(v -> {
                if(mLocalUid==mId){
                    mTTTEngine.switchCamera();
                }
            });
            // The second speaker icon forwards to the first, so both icons toggle through one
            // handler and stay in the same state.
            img_speak.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSpeakImage.performClick();
                }
            });
        }
        // A new renderer is created on every show; hide removes it from mVideoLayout, which is why
        // WindowManager.add with an index calls hide before show.
        mSurfaceView = TTTRtcEngine.CreateRendererView(mContext);
        mSurfaceView.setZOrderMediaOverlay(true);
        // The local user is drawn with uid 0 and the given orientation; any other user is drawn by
        // its own id.
        if (mLocalUid == mId) {
            mTTTEngine.setupLocalVideo(new VideoCanvas(0, 160102, mSurfaceView), orientation);
        } else {
            mTTTEngine.setupRemoteVideo(new VideoCanvas(mId, 160102, mSurfaceView));
        }
        mVideoLayout.addView(mSurfaceView);
        // Uses mIsMuted left by an earlier mute() call, which hide does not reset.
        mSpeakImage.setImageResource(mIsMuted ? R.drawable.mainly_btn_mute_speaker_selector : R.drawable.mainly_btn_speaker_selector);
    }

    /**
     * Frees the tile: the icon goes back to unmuted but mIsMuted keeps its value, so callers that
     * need a clean state call mute(false) first.
     */
    public void hide() {
        mId = -1;
        mSpeakImage.setImageResource(R.drawable.mainly_btn_speaker_selector);
        mSpeakImage.setVisibility(View.INVISIBLE);
        mCameraImage.setVisibility(View.INVISIBLE);
        mIdView.setVisibility(View.INVISIBLE);
        mAudioBitrate.setVisibility(View.INVISIBLE);
        mVideoBitrate.setVisibility(View.INVISIBLE);
        mVideoLayout.removeAllViews();
    }

    public void mute(boolean isMute) {
        mIsMuted = isMute;
        mSpeakImage.setImageResource(mIsMuted ? R.drawable.mainly_btn_mute_speaker_selector : R.drawable.mainly_btn_speaker_selector);
        img_speak.setImageResource(mIsMuted?R.drawable.mainly_btn_mute_speaker_selector:R.drawable.mainly_btn_speaker_selector);
    }

    public void updateAudioBitrate(String bitrate) {
        mAudioBitrate.setText(bitrate);
    }

    public void updateVideoBitrate(String bitrate) {
        mVideoBitrate.setText(bitrate);
    }

    /**
     * Level bands choose the icon: 0 to 3 plain, 4 to 6 middle, 7 to 9 big; for example 5 picks
     * the middle icon. Values outside 0 to 9 leave the icon unchanged.
     */
    public void updateSpeakState(int audioLevel) {
        if (mIsMuted) {
            return;
        }
        if (audioLevel >= 0 && audioLevel <= 3) {
            mSpeakImage.setImageResource(R.drawable.mainly_btn_speaker_selector);
        } else if (audioLevel > 3 && audioLevel <= 6) {
            mSpeakImage.setImageResource(R.drawable.mainly_btn_speaker_middle_selector);
        } else if (audioLevel > 6 && audioLevel <= 9) {
            mSpeakImage.setImageResource(R.drawable.mainly_btn_speaker_big_selector);
        }
    }

    /**
     * Brings the icons in line with a local mute state set elsewhere. It does not call the engine.
     * It toggles only when the state differs, so afterwards mLocalIsMuted == muted.
     */
    public void updateAudio(boolean muted){
        Log.d("=====","===muted==="+muted+"===mLocalIsMuted==="+ mLocalIsMuted);
        if(muted == mLocalIsMuted){
            return;
        }
        mLocalIsMuted = !mLocalIsMuted;
        mSpeakImage.setImageResource(mLocalIsMuted?R.drawable.mainly_btn_mute_speaker_selector:R.drawable.mainly_btn_speaker_selector);
        img_speak.setImageResource(mLocalIsMuted?R.drawable.mainly_btn_mute_speaker_selector:R.drawable.mainly_btn_speaker_selector);
    }

    /**
     * Hides the renderer and the whole tile.
     */
    public void Hidden(){
        if(mSurfaceView!=null){
            mSurfaceView.setVisibility(View.GONE);
        }
        this.setVisibility(View.GONE);
    }

    /**
     * Small-tile mode: full-screen overlays are hidden and the corner speaker and camera icons are
     * shown, but only when a renderer exists.
     */
    public void display(){
        if(mSurfaceView!=null){
            mSurfaceView.setVisibility(View.VISIBLE);
            layout_full.setVisibility(View.GONE);
            layout_speak.setVisibility(View.GONE);
            mSpeakImage.setVisibility(View.VISIBLE);
            mCameraImage.setVisibility(View.VISIBLE);
        }
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Full-screen mode: the corner icons are hidden whatever bottomVisibility is.
     */
    public void displayfull(int bottomVisibility){
        if(mSurfaceView!=null){
            mSurfaceView.setVisibility(View.VISIBLE);
            // Only a GONE bottom bar shows the full-screen overlays. Otherwise they keep their
            // current visibility.
            if(bottomVisibility== View.GONE){
                layout_full.setVisibility(View.VISIBLE);
                layout_speak.setVisibility(View.VISIBLE);
            }
            mSpeakImage.setVisibility(View.GONE);
            mCameraImage.setVisibility(View.GONE);
        }
        this.setVisibility(View.VISIBLE);
    }

}
