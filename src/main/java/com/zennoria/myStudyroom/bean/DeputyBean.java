/*
 * Holds a set of string identifiers plus a nullable Long kzbsc, behind plain getters and setters.
 * It shares several field names with CreatRoomBean (crea, dqcrea, stGroupId, imGroup, phone, id,
 * kzbsc, studygroup_theme, whiteList). It also adds stID, state and accountbalance, but the two
 * classes are separate, with no conversion between them. Nothing here validates or derives values.
 */
package com.zennoria.myStudyroom.bean;

public class DeputyBean {

    private String stID;
    private String phone;
    private String stGroupId;
    private String imGroup;
    private String crea;
    private String dqcrea;
    private String id;
    private String state;
    /**
     * The balance is kept as a String, so it must be parsed before any arithmetic. For example,
     * "12.50" needs Double.parseDouble, and a null or non-numeric value would throw when parsed.
     */
    private String accountbalance;
    /**
     * Boxed Long: null when absent, and unboxing it while null throws NullPointerException.
     */
    private Long kzbsc;
    private String studygroup_theme;

    public String getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(String whiteList) {
        this.whiteList = whiteList;
    }

    /**
     * Declared between its accessors and the others; field placement does not change behaviour.
     */
    private String whiteList;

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

    public String getStGroupId() {
        return stGroupId;
    }

    public void setStGroupId(String stGroupId) {
        this.stGroupId = stGroupId;
    }

    public String getAccountbalance() {
        return accountbalance;
    }

    public void setAccountbalance(String accountbalance) {
        this.accountbalance = accountbalance;
    }

    public String getCrea() {
        return crea;
    }

    public void setCrea(String crea) {
        this.crea = crea;
    }


    public String getImGroup() {
        return imGroup;
    }

    public void setImGroup(String imGroup) {
        this.imGroup = imGroup;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Long getKzbsc() {
        return kzbsc;
    }

    public void setKzbsc(Long kzbsc) {
        this.kzbsc = kzbsc;
    }
}
