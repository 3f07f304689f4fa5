/*
 * Stand-in for the image preview library cc.shinichi.library, which no registry serves: hands the
 * image to the platform's own viewer (ACTION_VIEW) through the app's FileProvider.
 */
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

public class a {
    public static final Builder J = new Builder();

    private Context context;
    private String path;

    public static final class Builder {
        public a a() {
            return new a();
        }
    }

    /** The context that starts the viewer. */
    public a J(Context context) {
        this.context = context;
        return this;
    }

    /** The image file. */
    public a K(String path) {
        this.path = path;
        return this;
    }

    /** The platform viewer has its own download button. */
    public a L(boolean showDownload) {
        return this;
    }

    /** The platform viewer has no close button. */
    public a M(boolean showClose) {
        return this;
    }

    public void N() {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".files", new File(path)), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
