/*
 * Builds a registry of face groups through chained addFaceGroup calls, creating the list on the
 * first add; getFaceGroups returns null until a group is added.
 */
package com.zennoria.myStudyroom.im.config;

import com.zennoria.myStudyroom.im.component.face.CustomFaceGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情注册表
 */

public class CustomFaceConfig {
    private List<CustomFaceGroup> mFaceConfigs;

    public CustomFaceConfig addFaceGroup(CustomFaceGroup faceGroup){
        if (mFaceConfigs ==null){
            mFaceConfigs = new ArrayList<>();
        }
        mFaceConfigs.add(faceGroup);
        return this;
    }

    public List<CustomFaceGroup> getFaceGroups(){
        return mFaceConfigs;
    }
}
