/*
 * Stand-in for the ffmpeg library b.c_2, which no registry serves: runs an ffmpeg command line
 * with Debian's ffmpeg on a worker thread. Progress comes from ffmpeg's "time=" reports against
 * the given duration (ms); success is ffmpeg's exit code 0.
 */
package b;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class c_2 {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public static void c(String command, long duration, e_2 callback) {
        new Thread(() -> {
            List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-hide_banner"));
            args.addAll(Arrays.asList(command.trim().split("\\s+")));
            try {
                Process process = new ProcessBuilder(args).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                InputStream err = process.getErrorStream();
                StringBuilder line = new StringBuilder();
                for (int ch; (ch = err.read()) != -1; ) {
                    if (ch != '\r' && ch != '\n') {
                        line.append((char) ch);
                        continue;
                    }
                    Matcher m = TIME.matcher(line);
                    if (m.find() && duration > 0) {
                        double ms = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                                + Double.parseDouble(m.group(3))) * 1000;
                        callback.b((float) Math.min(100, ms * 100 / duration));
                    }
                    line.setLength(0);
                }
                if (process.waitFor() == 0) {
                    callback.onSuccess();
                } else {
                    callback.a();
                }
            } catch (Exception e) {
                callback.a();
            }
        }).start();
    }

    /** Runs ffprobe quietly with the arguments; its standard output, or "" when it fails. */
    public static String probe(String... args) {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        command.addAll(Arrays.asList(args));
        try {
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            process.getInputStream().transferTo(out);
            return process.waitFor() == 0 ? out.toString("UTF-8") : "";
        } catch (Exception e) {
            return "";
        }
    }
}
