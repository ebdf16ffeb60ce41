/*
 * Describes one message as ten Strings: an id, fsrphone and jsrphone, a nickname, the content,
 * type, state and read flag, a groupID and a creation date. Every field is passed through setters
 * unchanged, and none is derived from another. Since even type, state and read markers are
 * Strings, code that branches on them compares text rather than numbers.
 */
package com.zennoria.myStudyroom.bean;

public class MainMessageBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared after the id accessors; placement has no effect on behaviour. Comparisons on
     * newstype, newsstate or newsread must use string equality, for example "1".equals(newsread),
     * since == on Strings compares references.
     */
    private String fsrphone;
    private String jsrphone;
    private String nickname;
    private String newscontent;
    private String newstype;
    private String newsstate;
    private String groupID;
    private String createtdate;
    private String newsread;

    public String getFsrphone() {
        return fsrphone;
    }

    public void setFsrphone(String fsrphone) {
        this.fsrphone = fsrphone;
    }

    public String getJsrphone() {
        return jsrphone;
    }

    public void setJsrphone(String jsrphone) {
        this.jsrphone = jsrphone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNewscontent() {
        return newscontent;
    }

    public void setNewscontent(String newscontent) {
        this.newscontent = newscontent;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public String getNewsstate() {
        return newsstate;
    }

    public void setNewsstate(String newsstate) {
        this.newsstate = newsstate;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public String getNewsread() {
        return newsread;
    }

    public void setNewsread(String newsread) {
        this.newsread = newsread;
    }
}
