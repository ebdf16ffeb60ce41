/*
 * Read-only holder for one partner message. All eleven fields are Strings, and the class has only
 * getters, so the values are set from outside the class. No field is converted or checked here, so
 * a missing value reads as null.
 */
package com.zennoria.myStudyroom.bean;

/**
 * One partner message with the other party's profile; newsstate picks the dialog's buttons.
 */
public class MainMessageDetailsBean {
    private String newsstate;
    private String newstype;
    private String phone;
    private String nickname;
    private String headurl;
    private String studystage_name;
    private String studytarget;
    private String xxsc;
    private String address;
    private String createtdate;
    private String num;

    public String getNewsstate() {
        return newsstate;
    }

    public String getNewstype() {
        return newstype;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getStudystage_name() {
        return studystage_name;
    }

    public String getStudytarget() {
        return studytarget;
    }

    public String getXxsc() {
        return xxsc;
    }

    public String getAddress() {
        return address;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public String getNum() {
        return num;
    }
}
