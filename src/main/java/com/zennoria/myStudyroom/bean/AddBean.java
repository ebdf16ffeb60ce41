/*
 * Carries two strings, path and ID, and implements Parcelable so an instance can be written to and
 * rebuilt from an Android Parcel. The parcel constructor reads path and then ID in the same order
 * that writeToParcel writes them.
 */
package com.zennoria.myStudyroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddBean implements Parcelable {
    String path;
    String ID;

    public AddBean() {
    }

    protected AddBean(Parcel source) {
        path = source.readString();
        ID = source.readString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public static final Parcelable.Creator<AddBean> CREATOR = new Creator<AddBean>() {
        public AddBean createFromParcel(Parcel source) {
            return new AddBean(source);
        }

        public AddBean[] newArray(int size) {
            return new AddBean[size];
        }

    };

    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in AddBean(Parcel). Adding a field means appending it
     * in both places.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(ID);
    }
}
