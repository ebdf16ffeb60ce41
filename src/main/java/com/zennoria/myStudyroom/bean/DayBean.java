package com.zennoria.myStudyroom.bean;

import java.util.List;

public class DayBean {

    private int Year;
    private int Month;
    private List<Integer> Day;

    public int getYear() {
        return Year;
    }

    public void setYear(int Year) {
        this.Year = Year;
    }

    public int getMonth() {
        return Month;
    }

    public void setMonth(int Month) {
        this.Month = Month;
    }

    public List<Integer> getDay() {
        return Day;
    }

    public void setDay(List<Integer> Day) {
        this.Day = Day;
    }
}
