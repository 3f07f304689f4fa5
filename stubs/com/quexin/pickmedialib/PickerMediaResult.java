/*
 * Stand-in for com.quexin.pickmedialib (see MediaModel.java): the picked files and the request
 * code of the parameter that asked for them.
 */
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickerMediaResult {
    private final int requestCode;
    private final ArrayList<MediaModel> resultData;

    public PickerMediaResult(int requestCode, ArrayList<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    /** Whether anything was picked. */
    public boolean isPicker() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }

    public String getFirstPath() {
        return resultData.get(0).getPath();
    }
}
