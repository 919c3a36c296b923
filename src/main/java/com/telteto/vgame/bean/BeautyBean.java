/*
 * Holds one beauty option as mutable state: a title, an int icon, an int type, a selection flag
 * and a slider position. Each value is read and changed through final accessors that do no checks.
 */
package com.telteto.vgame.bean;

public final class BeautyBean {

    private String title;//:    美颜类型标题
    private int image; //    美颜icon

    private boolean isSelect;//    是否选中
    private int type;

    private int seek;//进度条上的位置
    /**
     * Leaves seek at the int default 0, so an item built here reports getSeek() as 0 until setSeek
     * is called.
     */
    public BeautyBean(String title, int image, int type, boolean isSelect) {

        this.title = title;
        this.image = image;
        this.type = type;
        this.isSelect = isSelect;
    }

    public BeautyBean(String title, int image, int type, boolean isSelect, int seek) {
        this.title = title;
        this.image = image;
        this.type = type;
        this.isSelect = isSelect;
        this.seek = seek;
    }

    public final int getImage() {
        return image;
    }

    public final int getSeek() {
        return seek;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final boolean isSelect() {
        return isSelect;
    }

    public final void setImage(int image) {
        this.image = image;
    }

    public final void setSeek(int seek) {
        this.seek = seek;
    }

    /**
     * Writes the same field that isSelect() reads. Nothing here clears other items' flags, so
     * keeping a single selection is up to the caller.
     */
    public final void setSelect(boolean select) {
        isSelect = select;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
