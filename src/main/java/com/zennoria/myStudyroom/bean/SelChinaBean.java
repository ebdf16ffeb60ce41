/*
 * Holds one region row as three code and name pairs, from the broadest level down, plus a
 * selection flag; every field has a getter and setter, so a picker can build or edit rows
 * directly.
 */
package com.zennoria.myStudyroom.bean;

/**
 * One county row of the region list (yi = province, er = city, san = county); select marks the row
 * shown as chosen in the region picker.
 */
public class SelChinaBean {
    /**
     * Each level's code and name are set independently; nothing here checks that they belong
     * together or to the level above.
     */
    private String yicode;
    private String yiname;
    private String ercode;
    private String ername;
    private String sancode;
    private String sanname;
    /**
     * Defaults to false; nothing in this class limits how many rows carry it.
     */
    private boolean select;

    public String getYicode() {
        return yicode;
    }

    public void setYicode(String yicode) {
        this.yicode = yicode;
    }

    public String getYiname() {
        return yiname;
    }

    public void setYiname(String yiname) {
        this.yiname = yiname;
    }

    public String getErcode() {
        return ercode;
    }

    public void setErcode(String ercode) {
        this.ercode = ercode;
    }

    public String getErname() {
        return ername;
    }

    public void setErname(String ername) {
        this.ername = ername;
    }

    public String getSancode() {
        return sancode;
    }

    public void setSancode(String sancode) {
        this.sancode = sancode;
    }

    public String getSanname() {
        return sanname;
    }

    public void setSanname(String sanname) {
        this.sanname = sanname;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
