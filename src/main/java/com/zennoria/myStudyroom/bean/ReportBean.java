/*
 * Pairs a type name and a type code with a selection flag. getText and setText work on typename,
 * while getId and setId work on typecode, so those accessor names differ from the field names.
 */
package com.zennoria.myStudyroom.bean;

public class ReportBean {

    /**
     * This field is package-private and starts as false until setSelectd is called.
     */
    boolean isSelectd;
    String typename;
    String typecode;

    public ReportBean(String typename, String typecode) {
        this.typename = typename;
        this.typecode = typecode;
    }

    public boolean isSelectd() {
        return isSelectd;
    }

    public void setSelectd(boolean selectd) {
        isSelectd = selectd;
    }


    public String getText() {
        return typename;
    }

    public void setText(String text) {
        this.typename = text;
    }

    public String getId() {
        return typecode;
    }

    public void setId(String id) {
        this.typecode = id;
    }
}
