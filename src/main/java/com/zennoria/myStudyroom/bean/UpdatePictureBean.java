/*
 * Holds one head image URL. The no-argument constructor leaves the URL null, while the second
 * constructor stores its argument directly.
 */
package com.zennoria.myStudyroom.bean;

public class UpdatePictureBean {

    private String headurl;

    public UpdatePictureBean() {
    }

    public UpdatePictureBean(String headurl) {
        this.headurl = headurl;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

}
