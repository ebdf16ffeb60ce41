/*
 * Describes an app update with an APK URL, a description text and two int flags, forceUpdate and
 * isUpdate. Each value is stored exactly as given, with no checks.
 */
package com.zennoria.myStudyroom.bean;

public class downloadBean {

    private String apkUrl;
    /**
     * This flag is an int rather than a boolean, and like isUpdate it reads 0 when it was never
     * set.
     */
    private int forceUpdate;
    private String updateDescription;
    private int isUpdate;

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }
}
