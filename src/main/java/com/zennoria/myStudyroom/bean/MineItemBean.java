package com.zennoria.myStudyroom.bean;

/**
 * A menu row: icon, label, and either the screen it opens (profile menu) or a selection flag
 * (payment choices).
 */
public class MineItemBean {

    private int icon;
    private String name;
    private Class cla;
    private boolean select;

    public MineItemBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public MineItemBean(int icon, String name, boolean select) {
        this(icon, name);
        this.select = select;
    }

    public MineItemBean(int icon, String name, Class cla) {
        this(icon, name);
        this.cla = cla;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Class getCla() {
        return cla;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
