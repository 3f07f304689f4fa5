/*
 * Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which no registry serves: media facts read with
 * Debian's ffprobe, as "key=value;" text with the video bit rate in kb/s and the frame rate.
 */
package io.microshow.rxffmpeg;

import b.c_2;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public String getMediaInfo(String path) {
        StringBuilder info = new StringBuilder();
        String bitRate = null;
        for (String line : c_2.probe("-select_streams", "v:0", "-show_entries", "stream=bit_rate,r_frame_rate:format=bit_rate",
                "-of", "default=nw=1", path).split("\n")) {
            String[] kv = line.trim().split("=");
            if (kv.length < 2 || kv[1].equals("N/A")) continue;
            if (kv[0].equals("bit_rate") && bitRate == null) {
                bitRate = kv[1];
                info.append("videostream_codecpar_bit_rate=").append(Long.parseLong(kv[1]) / 1000).append(" kb/s;");
            } else if (kv[0].equals("r_frame_rate")) {
                String[] f = kv[1].split("/");
                double fps = Double.parseDouble(f[0]) / (f.length > 1 ? Double.parseDouble(f[1]) : 1);
                info.append("videostream_r_frame_rate=").append(fps).append(" fps;");
            }
        }
        return info.toString();
    }
}
