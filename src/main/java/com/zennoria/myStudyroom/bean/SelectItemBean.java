package com.zennoria.myStudyroom.bean;

/**
 * A row of a select sheet: its text, showType (0 highlighted, 1 plain) and, for the sex sheet,
 * the sex code ("0" man, "1" woman, "2" secret).
 */
public class SelectItemBean {

    private String content;
    private int showType;
    private String sexId;

    public SelectItemBean(String content) {
        this.content = content;
    }

    public SelectItemBean(String content, int showType) {
        this.content = content;
        this.showType = showType;
    }

    public SelectItemBean(String content, int showType, String sexId) {
        this(content, showType);
        this.sexId = sexId;
    }

    public String getContent() {
        return content;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getSexId() {
        return sexId;
    }
}
