package com.zennoria.myStudyroom.bean;

/**
 * One city row of the provinces list: the province is given by parentcode/parentname, the city by
 * code/name.
 */
public class AddressBean {
    private String parentcode;
    private String parentname;
    private String code;
    private String name;

    public String getParentcode() {
        return parentcode;
    }

    public String getParentname() {
        return parentname;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
