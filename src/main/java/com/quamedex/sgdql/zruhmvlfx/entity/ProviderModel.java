/*
 * No constructor or setter fills these fields, so they are set from outside this class; msg has no
 * getter.
 */
package com.quamedex.sgdql.zruhmvlfx.entity;

import java.util.Map;

/**
 * The filing lookup's answer: code 200 with data.list holding the records as JSON text.
 */
public class ProviderModel {
    private int code;
    private String msg;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public Map<String, String> getData() {
        return data;
    }
}
