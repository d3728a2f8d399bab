/*
 * Plain holder of one picture's path and whether it is selected; path is null and select false
 * until set.
 */
package com.talvebex.changephone.bean;

/**
 * One picture of DataActivity's grid.
 */
public class DataImgBean {
    private String path;
    private boolean select;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
