/*
 * Carries one record of phone, nickname, head image URL, group theme, several identifiers and the
 * string values yxx, crea, xxsc, kzbsc and dqcrea, together with the int counts vacancynum and
 * currentnum. Every member is a plain getter and setter pair. No setter checks or converts its
 * argument, so null and empty strings are stored as given. It implements Serializable, and every
 * field is a String or an int, so an instance can pass through Java serialization as a whole.
 */
package com.zennoria.myStudyroom.bean;

import java.io.Serializable;

public class QuickBean implements Serializable {

    private String phone;
    private String studygroup_theme;
    private String stID;
    /**
     * This is a primitive int, so an instance whose count was never set reads 0 rather than null,
     * and currentnum behaves the same way.
     */
    private int vacancynum;
    private String yxx;
    private String id;
    private String imGroup;
    private int currentnum;
    private String crea;
    private String stGroupId;
    private String nickname;
    private String headurl;
    private String xxsc;
    private String kzbsc;
    private String dqcrea;

    /**
     * Builds a readable dump by joining each field name to its value, with string values wrapped
     * in single quotes so that a null shows as 'null'. The stID field is left out of this output,
     * so two instances that differ only in stID print the same text.
     */
    @Override
    public String toString() {
        return "QuickBean{" +
                "phone='" + phone + '\'' +
                ", studygroup_theme='" + studygroup_theme + '\'' +
                ", vacancynum=" + vacancynum +
                ", yxx='" + yxx + '\'' +
                ", id='" + id + '\'' +
                ", imGroup='" + imGroup + '\'' +
                ", currentnum=" + currentnum +
                ", crea='" + crea + '\'' +
                ", stGroupId='" + stGroupId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headurl='" + headurl + '\'' +
                ", xxsc='" + xxsc + '\'' +
                ", kzbsc='" + kzbsc + '\'' +
                ", dqcrea='" + dqcrea + '\'' +
                '}';
    }

    /**
     * stID and stGroupId are separate fields, and setting one leaves the other unchanged.
     */
    public String getStID() {
        return stID;
    }

    public void setStID(String stID) {
        this.stID = stID;
    }

    public String getDqcrea() {
        return dqcrea;
    }

    public void setDqcrea(String dqcrea) {
        this.dqcrea = dqcrea;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStudygroup_theme() {
        return studygroup_theme;
    }

    public void setStudygroup_theme(String studygroup_theme) {
        this.studygroup_theme = studygroup_theme;
    }

    public int getVacancynum() {
        return vacancynum;
    }

    public void setVacancynum(int vacancynum) {
        this.vacancynum = vacancynum;
    }

    public String getYxx() {
        return yxx;
    }

    public void setYxx(String yxx) {
        this.yxx = yxx;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImGroup() {
        return imGroup;
    }

    public void setImGroup(String imGroup) {
        this.imGroup = imGroup;
    }

    public int getCurrentnum() {
        return currentnum;
    }

    public void setCurrentnum(int currentnum) {
        this.currentnum = currentnum;
    }

    public String getCrea() {
        return crea;
    }

    public void setCrea(String crea) {
        this.crea = crea;
    }

    public String getStGroupId() {
        return stGroupId;
    }

    public void setStGroupId(String stGroupId) {
        this.stGroupId = stGroupId;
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

    public String getXxsc() {
        return xxsc;
    }

    public void setXxsc(String xxsc) {
        this.xxsc = xxsc;
    }

    public String getKzbsc() {
        return kzbsc;
    }

    public void setKzbsc(String kzbsc) {
        this.kzbsc = kzbsc;
    }
}
