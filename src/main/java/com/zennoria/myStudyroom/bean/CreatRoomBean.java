/*
 * Holds a set of string identifiers and settings, plus a nullable Long kzbsc. It implements
 * Serializable, so an instance can be written with Java serialization. Every field is a String or
 * Long, and both of those types are serializable. Apart from toString, the class is plain getters
 * and setters, and no field is checked or derived from another.
 */
package com.zennoria.myStudyroom.bean;

import java.io.Serializable;

public class CreatRoomBean implements Serializable {
    private String crea;
    private String stGroupId;
    private String imGroup;
    private String phone;
    private String creat3tId;
    private String dqcrea;
    /**
     * A boxed Long, so it can be null when the value is absent. Unboxing it into a primitive long
     * while null throws NullPointerException.
     */
    private Long kzbsc;
    private String cjstate;
    private String studygroup_theme;
    private String id;

    public String getCreat3tId() {
        return creat3tId;
    }

    public void setCreat3tId(String creat3tId) {
        this.creat3tId = creat3tId;
    }

    public String getDqcrea() {
        return dqcrea;
    }

    public void setDqcrea(String dqcrea) {
        this.dqcrea = dqcrea;
    }

    public Long getKzbsc() {
        return kzbsc;
    }

    public void setKzbsc(Long kzbsc) {
        this.kzbsc = kzbsc;
    }

    public String getCjstate() {
        return cjstate;
    }

    public void setCjstate(String cjstate) {
        this.cjstate = cjstate;
    }

    public String getStudygroup_theme() {
        return studygroup_theme;
    }

    public void setStudygroup_theme(String studygroup_theme) {
        this.studygroup_theme = studygroup_theme;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getImGroup() {
        return imGroup;
    }

    public String getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(String whiteList) {
        this.whiteList = whiteList;
    }

    public void setImGroup(String imGroup) {
        this.imGroup = imGroup;
    }

    /**
     * Declared after its accessors; field placement in Java has no effect on behaviour.
     */
    private String whiteList;

    @Override
    public String toString() {
        return "CreatRoomBean{" +
                "crea='" + crea + '\'' +
                ", stGroupId='" + stGroupId + '\'' +
                ", imGroup='" + imGroup + '\'' +
                ", phone='" + phone + '\'' +
                ", creat3tId='" + creat3tId + '\'' +
                ", dqcrea='" + dqcrea + '\'' +
                ", kzbsc=" + kzbsc +
                ", cjstate='" + cjstate + '\'' +
                ", studygroup_theme='" + studygroup_theme + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
