/*
 * Holds one record as a long id plus eight string fields, each with a plain getter and setter that
 * store and return values unchanged. Extending LitePalSupport lets LitePal persist it, and
 * Serializable lets the whole object go through Java serialization.
 */
package com.quamedex.sgdql.zruhmvlfx.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class RecordModel extends LitePalSupport implements Serializable{


    /**
     * The only non-text field, reached solely through getId and setId.
     */
    private long  id;
    private String title;
    private String content;
    private String place;
    private String man;
    /**
     * time, timeToday, date and dateLunar are all plain strings, so the setters take any text and
     * nothing keeps their formats or their agreement with each other.
     */
    private String time;
    private String timeToday;
    private String date;
    private String dateLunar;


    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getDateLunar() {
        return dateLunar;
    }

    public long getId() {
        return id;
    }

    public String getMan() {
        return man;
    }

    public String getPlace() {
        return place;
    }

    public String getTime() {
        return time;
    }

    public String getTimeToday() {
        return timeToday;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateLunar(String dateLunar) {
        this.dateLunar = dateLunar;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeToday(String timeToday) {
        this.timeToday = timeToday;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
