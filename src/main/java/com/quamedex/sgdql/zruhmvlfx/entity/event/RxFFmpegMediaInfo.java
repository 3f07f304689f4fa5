/*
 * Reads a media file's bit rate and frame rate by asking RxFFmpeg for its media-info string in the
 * constructor and parsing it. The getters then return the parsed values, or the defaults 400 and
 * 50 when a key is absent.
 */
package com.quamedex.sgdql.zruhmvlfx.entity.event;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class RxFFmpegMediaInfo {
        private final String path;
        private float bitRate = 400;
        private float frameRate =50;
        private static final String BIT_RATE_TITLE = "videostream_codecpar_bit_rate";//码率
        private static final String FRAME_RATE_TITLE = "videostream_r_frame_rate";//帧率
        
        public float getBitRate() {
                return bitRate;
        }
        
        public float getFrameRate() {
                return frameRate;
        }
        
        public String getPath() {
                return path;
        }
        
        public RxFFmpegMediaInfo(String path) {
                this.path = path;
                String mediaInfo = RxFFmpegInvoke.getInstance().getMediaInfo(path);
                System.out.println(mediaInfo);
                // The info is split into semicolon-separated key=value entries. Entries without an
                // equals sign yield one item and are skipped, and only the text between the first
                // and second equals sign is used as the value.
                String[] split = mediaInfo.split(";");
                for(String msg:split){
                        String[] items = msg.split("=");
                        if(items.length<=1) continue;
                        if(items[0].equals(BIT_RATE_TITLE)){
                                // The number is the text before the value's last space, so a value
                                // such as 1200 kb/s parses to 1200; the value must contain a
                                // space.
                                bitRate = Float.parseFloat(items[1].substring(0, items[1].lastIndexOf(" ")));
                        }
                        if(items[0].equals(FRAME_RATE_TITLE)){
                                frameRate = Float.parseFloat(items[1].substring(0, items[1].lastIndexOf(" ")));
                        }
                }
                
        }
        
        public void print() {
                System.out.println("RxFFmpegMediaInfo{" +
                                           "bitRate=" + bitRate +
                                           ", frameRate=" + frameRate +
                                           '\'' +
                                           '}');
        }
}
