/*
 * Holds summary figures: a day count, start and end dates kept as raw strings, a leiji string, and
 * int and long counters. Nothing is parsed or validated here. Numeric fields read 0 and string
 * fields read null until their setters run.
 */
package com.zennoria.myStudyroom.bean;

public class ArchivesBean {

    private int days;
    private String startDate;
    private String endDate;
    private String leiji;
    private int study_num;
    /**
     * study_duration is the only long field, so it can hold values above the int limit of
     * 2147483647 that the other counters cannot.
     */
    private long study_duration;
    private int videostudy_partner;
    private int watchstudy_partner;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getLeiji() {
        return leiji;
    }

    public void setLeiji(String leiji) {
        this.leiji = leiji;
    }

    public int getStudy_num() {
        return study_num;
    }

    public void setStudy_num(int study_num) {
        this.study_num = study_num;
    }

    public long getStudy_duration() {
        return study_duration;
    }

    public void setStudy_duration(long study_duration) {
        this.study_duration = study_duration;
    }

    public int getVideostudy_partner() {
        return videostudy_partner;
    }

    public void setVideostudy_partner(int videostudy_partner) {
        this.videostudy_partner = videostudy_partner;
    }

    public int getWatchstudy_partner() {
        return watchstudy_partner;
    }

    public void setWatchstudy_partner(int watchstudy_partner) {
        this.watchstudy_partner = watchstudy_partner;
    }
}
