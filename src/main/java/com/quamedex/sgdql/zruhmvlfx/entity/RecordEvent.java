/*
 * Bundles path, name and duration as strings; the constructor takes path, name, then duration,
 * unlike the field order.
 */
package com.quamedex.sgdql.zruhmvlfx.entity;

public class RecordEvent {
    public String path;
    public String  duration;
    public String  name;



    public RecordEvent(String path, String name,String duration) {
        this.path = path;
        this.duration = duration;
        this.name = name;
    }

}
