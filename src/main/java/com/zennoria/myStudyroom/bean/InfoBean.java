/*
 * Holds a user's profile data (ten Strings, two ints and a headurl string) and implements
 * Parcelable so it can be written to and rebuilt from an Android Parcel. Parcel data carries no
 * field names, only a sequence of values. The parcel constructor and writeToParcel must therefore
 * handle exactly the same fields in exactly the same order. The int fields loginstate and days and
 * the string headurl are declared below the constructor, but their place in the parcel order is
 * fixed by those two methods, not by where they are declared. A field added to the class is lost
 * across a Parcel unless it is added to both methods at the same position.
 */
package com.zennoria.myStudyroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoBean implements Parcelable {
    private String username;
    private String nickname;
    private String sex;
    private String address;
    private String studystage_code;
    private String studystage_name;
    private String studytarget;
    private String invitecode;
    private String learningpartner_num;
    private String study_duration;

    public InfoBean() {
    }

    /**
     * Reads back in write order: ten strings from username through study_duration, then loginstate
     * as int, headurl as string, days as int. If the order differs from writeToParcel, values are
     * silently misassigned; for example, swapping the last two reads would try to read an int
     * where a string was written.
     */
    protected InfoBean(Parcel source) {
        username = source.readString();
        nickname = source.readString();
        sex = source.readString();
        address = source.readString();
        studystage_code = source.readString();
        studystage_name = source.readString();
        studytarget = source.readString();
        invitecode = source.readString();
        learningpartner_num = source.readString();
        study_duration = source.readString();
        loginstate = source.readInt();
        headurl = source.readString();
        days = source.readInt();
    }

    /**
     * Declared after the constructor that assigns it; Java allows this because field placement
     * does not affect initialisation order for constructor code.
     */
    private int loginstate;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    private int days;

    private String headurl;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStudystage_code() {
        return studystage_code;
    }

    public void setStudystage_code(String studystage_code) {
        this.studystage_code = studystage_code;
    }

    public String getStudystage_name() {
        return studystage_name;
    }

    public void setStudystage_name(String studystage_name) {
        this.studystage_name = studystage_name;
    }

    public String getStudytarget() {
        return studytarget;
    }

    public void setStudytarget(String studytarget) {
        this.studytarget = studytarget;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getLearningpartner_num() {
        return learningpartner_num;
    }

    public void setLearningpartner_num(String learningpartner_num) {
        this.learningpartner_num = learningpartner_num;
    }

    public String getStudy_duration() {
        return study_duration;
    }

    public void setStudy_duration(String study_duration) {
        this.study_duration = study_duration;
    }

    public int getLoginstate() {
        return loginstate;
    }

    public void setLoginstate(int loginstate) {
        this.loginstate = loginstate;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    /**
     * The Android framework locates this static field by the name CREATOR to rebuild instances.
     * newArray supplies typed arrays of the requested size.
     */
    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        public InfoBean createFromParcel(Parcel source) {
            return new InfoBean(source);
        }

        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }

    };

    public int describeContents() {
        return 0;
    }

    /**
     * Writes values in the order the parcel constructor reads them: ten strings, then loginstate,
     * headurl and days. Null strings are allowed by Parcel.writeString and come back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(address);
        dest.writeString(studystage_code);
        dest.writeString(studystage_name);
        dest.writeString(studytarget);
        dest.writeString(invitecode);
        dest.writeString(learningpartner_num);
        dest.writeString(study_duration);
        dest.writeInt(loginstate);
        dest.writeString(headurl);
        dest.writeInt(days);
    }
}
