package com.zennoria.myStudyroom.bean;

/**
 * A room a partner studies in (element of ContactsListBean's list): JSON keys headurl, id.
 */
public class SelfStudyBean {

    private String headurl;
    private String id;

    public String getHeadurl() {
        return headurl;
    }

    public String getId() {
        return id;
    }
}
