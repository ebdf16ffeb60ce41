package com.zennoria.myStudyroom.bean.ttt;

/**
 * A user named in the anchor's SEI. Sorted by position (top to bottom, then left to right), so
 * the set order gives the tile index; the id keeps different users apart.
 */
public class EnterUserInfo implements Comparable<EnterUserInfo> {
    private long id;
    private int role;
    private float x;
    private float y;
    public int mShowIndex;

    public EnterUserInfo(long id, int role) {
        this.id = id;
        this.role = role;
    }

    public long getId() {
        return id;
    }

    public int getRole() {
        return role;
    }

    public void setXYLocation(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public int compareTo(EnterUserInfo o) {
        if (y != o.y) {
            return Float.compare(y, o.y);
        }
        if (x != o.x) {
            return Float.compare(x, o.x);
        }
        return Long.compare(id, o.id);
    }
}
