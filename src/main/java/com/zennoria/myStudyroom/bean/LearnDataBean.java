/*
 * Holds three strings describing one entry: sign_out, createtdate and studydata_content. All are
 * stored as given, with no parsing of dates or times.
 */
package com.zennoria.myStudyroom.bean;

public class LearnDataBean {

    private String sign_out;
    private String createtdate;
    private String studydata_content;

    public String getSign_out() {
        return sign_out;
    }

    public void setSign_out(String sign_out) {
        this.sign_out = sign_out;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public String getStudydata_content() {
        return studydata_content;
    }

    public void setStudydata_content(String studydata_content) {
        this.studydata_content = studydata_content;
    }
}
