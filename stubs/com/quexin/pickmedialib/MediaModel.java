/*
 * Stand-in for the media picker library com.quexin.pickmedialib, which no registry serves: one
 * picked or listed file (type 1 image, 2 video).
 */
package com.quexin.pickmedialib;

import java.io.File;
import java.io.Serializable;

public class MediaModel implements Serializable {
    private final String path;
    private final String name;
    private final int type;

    public MediaModel(String path, int type) {
        this.path = path;
        this.name = new File(path).getName();
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
