package com.zennoria.myStudyroom.bean;

/**
 * Data of a successful login: the session token, the user's numeric id and the IM account.
 * whiteList "0" means the user is whitelisted.
 */
public class LoginBean {
    private String token;
    private long stId;
    private String sign;
    private String imusername;
    private String whiteList;

    public String getToken() {
        return token;
    }

    public long getStId() {
        return stId;
    }

    public String getSign() {
        return sign;
    }

    public String getImusername() {
        return imusername;
    }

    public String getWhiteList() {
        return whiteList;
    }
}
