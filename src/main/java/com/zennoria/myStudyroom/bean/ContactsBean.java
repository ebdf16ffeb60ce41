/*
 * Represents one contact entry on top of BaseIndexPinyinBean, adding a selection flag, a phone
 * number, a nickname and a headurl string. getTarget picks which of these strings to present for
 * the entry.
 */
package com.zennoria.myStudyroom.bean;

import android.text.TextUtils;

import com.zennoria.myStudyroom.im.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class ContactsBean extends BaseIndexPinyinBean {
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private String learningpartner_phone;
    private String nickname;
    private String headurl;

    public String getLearningpartner_phone() {
        return learningpartner_phone;
    }

    public void setLearningpartner_phone(String learningpartner_phone) {
        this.learningpartner_phone = learningpartner_phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    /**
     * Returns nickname if non-empty, else learningpartner_phone if non-empty, else "".
     * TextUtils.isEmpty treats null and "" alike, so this never returns null. For example,
     * nickname null and phone "123" yields "123".
     */
    public String getTarget() {
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        } else if (!TextUtils.isEmpty(learningpartner_phone)) {
            return learningpartner_phone;
        } else {
            return "";
        }
    }
}
