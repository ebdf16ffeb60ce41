/*
 * Holds four strings for one entry: an id, study_room_title, details_address and imgurl, each
 * behind a plain getter and setter. Values are stored as given, and all read null until set.
 */
package com.zennoria.myStudyroom.bean;

public class OfflineStudyBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudy_room_title() {
        return study_room_title;
    }

    public void setStudy_room_title(String study_room_title) {
        this.study_room_title = study_room_title;
    }

    public String getDetails_address() {
        return details_address;
    }

    public void setDetails_address(String details_address) {
        this.details_address = details_address;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * Declared after their accessors; field placement in Java has no effect on behaviour.
     */
    private String study_room_title;
    private String details_address;
    private String imgurl;
}
