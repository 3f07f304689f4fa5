/*
 * A LitePal row, so saving and querying go through LitePalSupport. Being Serializable lets a whole
 * row travel as an intent extra, which the tests read back under "model". getState is the only
 * accessor; other fields are read directly.
 */
package com.quamedex.sgdql.zruhmvlfx.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * One catalogue row: a film (movieContentType is its video address) or a song (content is its
 * audio address). type is the category that CollectRepository.queryByType reads; state 1 means
 * collected.
 */
public class DataModel extends LitePalSupport implements Serializable {
    public long id;
    public String type;
    public String title;
    public String img;
    public String actors;
    public String content;
    public String rating;
    public String movieType;
    public String movieContentType;
    public String des;
    public int state;

    public int getState() {
        return state;
    }
}
