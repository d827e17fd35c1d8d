package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

/**
 * A menu entry: its icon, its title and, for a template entry, the template type.
 */
public class Func {
    private int reSrcId;
    private String title;
    private String type;

    public Func(int reSrcId, String title, String type) {
        this.reSrcId = reSrcId;
        this.title = title;
        this.type = type;
    }

    public int getReSrcId() {
        return reSrcId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
