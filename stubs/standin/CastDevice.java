/*
 * Stand-in for a cast device (a TV), which is not rebuilt: it can be found by a search,
 * connected, and told to show an image, play a video or audio file, or open a web address; it
 * keeps what it was last told and whether it plays.
 */
package standin;

import java.util.ArrayList;
import java.util.List;

public class CastDevice {
    /** The devices a search finds. */
    public static final List<CastDevice> nearby = new ArrayList<>(List.of(new CastDevice("客厅电视")));
    private static CastDevice connected;

    public final String name;
    /** What it was last told: "image", "video", "audio" or "web", and the file or address. */
    public String kind;
    public String media;
    public boolean playing;

    public CastDevice(String name) {
        this.name = name;
    }

    public static List<CastDevice> search() {
        return new ArrayList<>(nearby);
    }

    public static CastDevice connected() {
        return connected;
    }

    public void connect() {
        connected = this;
    }

    public void cast(String kind, String media) {
        this.kind = kind;
        this.media = media;
        playing = kind.equals("video") || kind.equals("audio");
    }

    public void setPlaying(boolean playing) {
        this.playing = playing && media != null;
    }

    public void stop() {
        kind = null;
        media = null;
        playing = false;
    }
}
