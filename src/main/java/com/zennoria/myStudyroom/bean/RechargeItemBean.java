/*
 * Describes one recharge option with an id, an amountofmoney, a reduction and a string
 * accountbalance, plus isSelect and isEnable flags. It implements Parcelable so it can be put into
 * an Android Intent or Bundle. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zennoria.myStudyroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeItemBean implements Parcelable {

    private boolean isSelect;
    private boolean isEnable;
    private String id;
    private double amountofmoney;
    private double reduction;
    private String accountbalance;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getAmountofmoney() {
        return amountofmoney;
    }

    public void setAmountofmoney(double amountofmoney) {
        this.amountofmoney = amountofmoney;
    }

    public double getReduction() {
        return reduction;
    }

    public void setReduction(double reduction) {
        this.reduction = reduction;
    }

    public String getAccountbalance() {
        return accountbalance;
    }

    public void setAccountbalance(String accountbalance) {
        this.accountbalance = accountbalance;
    }

    public RechargeItemBean() {
    }

    /**
     * Must read exactly the sequence that writeToParcel writes: two bytes, a string, two doubles,
     * then a string. Reordering either side shifts every later value. Each flag comes back true
     * for any nonzero byte.
     */
    protected RechargeItemBean(Parcel in) {
        isSelect = in.readByte() != 0;
        isEnable = in.readByte() != 0;
        id = in.readString();
        amountofmoney = in.readDouble();
        reduction = in.readDouble();
        accountbalance = in.readString();
    }

    /**
     * Android finds this field by its name CREATOR when it rebuilds an instance from a Parcel, so
     * the name and the public static modifiers must stay.
     */
    public static final Creator<RechargeItemBean> CREATOR = new Creator<RechargeItemBean>() {
        @Override
        public RechargeItemBean createFromParcel(Parcel in) {
            return new RechargeItemBean(in);
        }

        @Override
        public RechargeItemBean[] newArray(int size) {
            return new RechargeItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as byte 1 for true or 0 for false, which matches the != 0 test in
        // the Parcel constructor.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeByte((byte) (isEnable ? 1 : 0));
        dest.writeString(id);
        dest.writeDouble(amountofmoney);
        dest.writeDouble(reduction);
        dest.writeString(accountbalance);
    }
}
