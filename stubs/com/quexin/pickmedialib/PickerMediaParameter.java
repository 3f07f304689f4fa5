/*
 * Stand-in for com.quexin.pickmedialib (see MediaModel.java): what to pick, how many, and the
 * request code that comes back with the result.
 */
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    int type = 1;
    int max = 1;
    int requestCode;

    public PickerMediaParameter picture() {
        type = 1;
        return this;
    }

    public PickerMediaParameter video() {
        type = 2;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    /** The platform picker knows no minimum; the receiving screen gets what was picked. */
    public PickerMediaParameter min(int min) {
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
