/*
 * Owns the three RemoteWindow tiles found in the activity, assigns users to them and tells the
 * engine how to mix their video into one picture. Tiles are found by mId: -1 marks a free tile,
 * and each per-user update goes to the first tile whose mId matches and does nothing when none
 * does. addAndSendSei and removeAndSendSei change tile bindings first and then build regions from
 * the tiles still bound, so the mixed layout follows the tiles at that moment. The constructor
 * needs remote1 to remote3 to be present in the activity's content view, since it reads them with
 * findViewById.
 */
package com.zennoria.myStudyroom.helper;

import android.util.DisplayMetrics;
import android.util.Log;

import com.wushuangtech.expansion.bean.VideoCompositingLayout;
import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.base.BaseActivity;
import com.zennoria.myStudyroom.bean.ttt.EnterUserInfo;

import java.util.ArrayList;
import java.util.List;

public class WindowManager {

    /**
     * List order equals slot order: position i holds the tile whose mIndex is i.
     */
    private ArrayList<RemoteWindow> mRemoteWindowList = new ArrayList<>();
    private int mScreenWidth;
    private int mScreenHeight;

    public WindowManager(BaseActivity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;
        RemoteWindow remote1 = activity.findViewById(R.id.remote1);
        remote1.mIndex = 0;
        mRemoteWindowList.add(remote1);

        RemoteWindow remote2 = activity.findViewById(R.id.remote2);
        remote2.mIndex = 1;
        mRemoteWindowList.add(remote2);

        RemoteWindow remote3 = activity.findViewById(R.id.remote3);
        remote3.mIndex = 2;
        mRemoteWindowList.add(remote3);
    }

    public ArrayList<RemoteWindow> getmRemoteWindowList(){
        return mRemoteWindowList;
    }

    /**
     * Rebinds a fixed slot; if that slot already shows userId nothing happens. hide runs first so
     * the old renderer is removed before show adds a new one.
     */
    public void add(long localId, long userId, int orientation, int index) {
        for (int i = 0; i < mRemoteWindowList.size(); ++i) {
            RemoteWindow remoteWindow = mRemoteWindowList.get(i);
            if (remoteWindow.mIndex == index && remoteWindow.mId != userId) {
                remoteWindow.hide();
                remoteWindow.show(localId, userId, orientation);
                return;
            }
        }
    }

    /**
     * Takes the first free tile in slot order; with all three tiles bound the user is not shown.
     */
    public void add(long localId, long userId, int orientation) {
        for (int i = 0; i < mRemoteWindowList.size(); ++i) {
            RemoteWindow remoteWindow = mRemoteWindowList.get(i);
            if (remoteWindow.mId == -1) {
                remoteWindow.show(localId, userId, orientation);
                return;
            }

        }
    }

    /**
     * Only users with role 2 get a tile, bound through show(uid) as remote, in the first free
     * slot. The mixed layout and mixer background image are sent whether or not a tile was taken.
     */
    public void addAndSendSei(long userID, EnterUserInfo enterUserInfo) {
        for (int i = 0; i < mRemoteWindowList.size(); ++i) {
            RemoteWindow remoteWindow = mRemoteWindowList.get(i);
            if (remoteWindow.mId == -1) {
                if (enterUserInfo.getRole() == 2) {
                    remoteWindow.show( enterUserInfo.getId());
                }

                break;
            }
        }
        VideoCompositingLayout videoCompositingLayout = new VideoCompositingLayout();
        videoCompositingLayout.regions = buildRemoteLayoutLocation(userID);
        TTTRtcEngine.getInstance().setVideoCompositingLayout(videoCompositingLayout);
        TTTRtcEngine.getInstance().setVideoMixerBackgroundImgUrl("http://media.example/auto/hunpin.png");
    }

    /**
     * mute(false) runs before hide so the tile's mIsMuted is cleared and a later show does not
     * start with the mute icon.
     */
    public void removeAndSendSei(long userID, long removedUserID) {
        Log.d("=========", "=======3223");
        for (int i = 0; i < mRemoteWindowList.size(); ++i) {
            RemoteWindow remoteWindow = mRemoteWindowList.get(i);
            if (remoteWindow.mId == removedUserID) {
                remoteWindow.mute(false);
                remoteWindow.hide();
                VideoCompositingLayout videoCompositingLayout = new VideoCompositingLayout();
                videoCompositingLayout.regions = buildRemoteLayoutLocation(userID);
                TTTRtcEngine.getInstance().setVideoCompositingLayout(videoCompositingLayout);
                return;
            }
        }
        // When no tile shows removedUserID, the layout is still resent, with a 1500x1188 canvas.
        VideoCompositingLayout videoCompositingLayout = new VideoCompositingLayout();
        videoCompositingLayout.regions = buildRemoteLayoutLocation(userID);
        videoCompositingLayout.mCanvasHeight = 1188;
        videoCompositingLayout.mCanvasWidth = 1500;
        TTTRtcEngine.getInstance().setVideoCompositingLayout(videoCompositingLayout);
    }

    /**
     * Stops at the first tile bound to userID; an unknown id is ignored, as in the other update
     * methods below.
     */
    public void muteAudio(long userID, boolean isMute) {
        for (int i = 0; i < mRemoteWindowList.size(); ++i) {
            RemoteWindow remoteWindow = mRemoteWindowList.get(i);
            if (remoteWindow.mId == userID) {
                remoteWindow.mute(isMute);
                return;
            }
        }
    }

    public void updateAudioBitrate(long userID, String bitrate) {
        for (int i = 0; i < mRemoteWindowList.size(); ++i) {
            RemoteWindow remoteWindow = mRemoteWindowList.get(i);
            if (remoteWindow.mId == userID) {
                remoteWindow.updateAudioBitrate(bitrate);
                return;
            }
        }
    }

    public void updateAudio(long userID, boolean muted) {
        for (int i = 0; i < mRemoteWindowList.size(); ++i) {
            RemoteWindow remoteWindow = mRemoteWindowList.get(i);
            if (remoteWindow.mId == userID) {
                remoteWindow.updateAudio(muted);
                return;
            }
        }
    }

    public void updateVideoBitrate(long userID, String bitrate) {
        for (int i = 0; i < mRemoteWindowList.size(); ++i) {
            RemoteWindow remoteWindow = mRemoteWindowList.get(i);
            if (remoteWindow.mId == userID) {
                remoteWindow.updateVideoBitrate(bitrate);
                return;
            }
        }
    }

    /**
     * speakState is passed on as the audio level that RemoteWindow.updateSpeakState bands into
     * icons.
     */
    public void updateSpeakState(long userID, int speakState) {
        for (int i = 0; i < mRemoteWindowList.size(); ++i) {
            RemoteWindow remoteWindow = mRemoteWindowList.get(i);
            if (remoteWindow.mId == userID) {
                remoteWindow.updateSpeakState(speakState);
                return;
            }
        }
    }

    /**
     * Builds one region per bound tile plus one for userId, the local user, all in fractions of
     * the canvas. Example: with slots 0 and 2 bound it returns regions at (0.5, 0) and (0.5, 0.5)
     * of size 0.5, then the local region at (0, 0) of size 0.5.
     */
    private VideoCompositingLayout.Region[] buildRemoteLayoutLocation(long userId) {
        List<VideoCompositingLayout.Region> tempList = new ArrayList<>();
        Log.d("===", "==tempList.size()=666=" + tempList.size());
        for (RemoteWindow remoteWindow : mRemoteWindowList) {
            if (remoteWindow.mId != -1) {
                int[] location = new int[2];
                remoteWindow.getLocationOnScreen(location);
                VideoCompositingLayout.Region region = new VideoCompositingLayout.Region();
                region.mUserID = remoteWindow.mId;
                // each remote window takes one quarter of the mixed canvas
                switch (remoteWindow.mIndex) {
                    // Slot 0 is top-right, slot 1 bottom-left and slot 2 bottom-right, leaving
                    // top-left for the local region.
                    case 0: {
                        region.x = 0.5;
                        region.y = 0;
                    }
                    break;
                    case 1: {
                        region.x = 0;
                        region.y = 0.5;
                    }
                    break;
                    case 2: {
                        region.x = 0.5;
                        region.y = 0.5;
                    }
                    default:break;
                }
                region.width = 0.5;
                region.height = 0.5;
                region.zOrder = 1;
                tempList.add(region);
            }
        }

        // The local region always comes last and at the top-left; it fills the whole canvas only
        // when no tile is bound.
        VideoCompositingLayout.Region localRegion = new VideoCompositingLayout.Region();
        localRegion.mUserID = userId;
        localRegion.x = 0;
        localRegion.y = 0;
        Log.d("===", "==tempList.size()==" + tempList.size());
        if(tempList.size() == 0){
            localRegion.width = 1;
            localRegion.height = 1;
        }else{
            localRegion.width = 0.5;
            localRegion.height = 0.5;
        }

        localRegion.zOrder = 1;
        tempList.add(localRegion);

        // Copies the list into the array type that VideoCompositingLayout.regions takes.
        VideoCompositingLayout.Region[] regions = new VideoCompositingLayout.Region[tempList.size()];
        for (int i = 0; i < tempList.size(); ++i) {
            regions[i] = tempList.get(i);
        }
        return regions;
    }
}
