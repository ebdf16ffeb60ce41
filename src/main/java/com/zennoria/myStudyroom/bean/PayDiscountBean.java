/*
 * Holds one recharge discount offer (title, content, validity dates and a selection flag) and
 * flattens it into a Parcel so it can travel in a Bundle. Selection is the only field with a
 * setter, so a list of offers can mark the chosen one after loading.
 */
package com.zennoria.myStudyroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recharge discount offer; starttime and endtime are "yyyy-MM-dd". Parcelable for the pay
 * dialog's fragment arguments.
 */
public class PayDiscountBean implements Parcelable {

    private String title;
    private String content;
    private String starttime;
    private String endtime;
    private boolean isSelect;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
     * field in one method without the other shifts every later value.
     */
    protected PayDiscountBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        starttime = in.readString();
        endtime = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isSelect = in.readByte() != 0;
    }

    public static final Creator<PayDiscountBean> CREATOR = new Creator<PayDiscountBean>() {
        @Override
        public PayDiscountBean createFromParcel(Parcel in) {
            return new PayDiscountBean(in);
        }

        @Override
        public PayDiscountBean[] newArray(int size) {
            return new PayDiscountBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(starttime);
        dest.writeString(endtime);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
