/*
 * Plain holder filled once by its constructor; the fields stay public, so callers read them
 * directly and may change them.
 */
package com.quamedex.sgdql.zruhmvlfx.entity;

/**
 * A choice shown with an image, and its selected and normal check images.
 */
public class BtnModel {
    public String title;
    public int img;
    public int imgSel;
    public int imgNor;

    public BtnModel(String title, int img, int imgSel, int imgNor) {
        this.title = title;
        this.img = img;
        this.imgSel = imgSel;
        this.imgNor = imgNor;
    }
}
