/*
 * Holds a single string, htmlurl, behind a plain getter and setter.
 */
package com.zennoria.myStudyroom.bean;

public class AgreeBean {

    private String htmlurl;

    public String getHtmlurl() {
        return htmlurl;
    }

    public void setHtmlurl(String htmlurl) {
        this.htmlurl = htmlurl;
    }
}
