/*
 * Stand-in for the ffmpeg library's Jni.b_2, which no registry serves: a media file's duration in
 * ms, read with Debian's ffprobe (0 when it can't be read).
 */
package Jni;

import b.c_2;

public class b_2 {
    public static long a(String path) {
        try {
            return Math.round(Double.parseDouble(c_2.probe("-show_entries", "format=duration", "-of", "default=nw=1:nk=1", path).trim()) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
