/*
 * Plain mutable holder with a getter and setter per field and no checks, so each object field
 * stays null until set.
 */
package com.talvebex.changephone.bean;

import android.graphics.drawable.Drawable;

/**
 * One row of DataActivity's list: an icon, the file's name, its size as text and its path.
 */
public class DataFileBean {
    private Drawable drawable;
    private String name;
    /**
     * Held as text, not a byte count, so rows cannot be summed or sorted by size without parsing
     * it.
     */
    private String size;
    private String path;
    /**
     * Defaults to false, so a new row starts unselected.
     */
    private boolean select;

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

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
