/*
 * Runs the whole app under Robolectric with native graphics and records what each tab shows. The
 * launcher activity is resolved through the package manager rather than named, then cast to
 * MainActivity so tabs can be selected. The pager's FragmentAdapter supplies both the tab count
 * and the fragment whose views are walked for text.
 */
package com.quamedex.sgdql;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quamedex.sgdql.zruhmvlfx.MainActivity;
import com.quamedex.sgdql.zruhmvlfx.R;
import com.quamedex.sgdql.zruhmvlfx.adapter.FragmentAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host, Robolectric (README: the start command): opens the launcher
 * activity, shows each tab in turn, prints its visible texts and writes target/start/tab-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws at once if the launcher entry is not an Activity.
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity main = (MainActivity) Robolectric.buildActivity(start, launcher).setup().get();
        FragmentAdapter tabs = (FragmentAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
        // The folder is made first because FileOutputStream does not create missing parent
        // folders.
        new File("target/start").mkdirs();
        for (int i = 0; i < tabs.getCount(); i++) {
            main.selectTab(i);
            // The real-time sleep lets background loading progress, then a second of simulated
            // time on the main looper runs whatever was posted.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            StringBuilder texts = new StringBuilder();
            collect(tabs.getItem(i).getView(), texts);
            System.out.println("== Tab " + (i + 1) + ": " + texts);
            View screen = main.getWindow().getDecorView();
            // The decor view spans the whole window, so the PNG shows more than the tab's
            // fragment.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start/tab-" + (i + 1) + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Only shown, non-empty TextViews are kept, and buttons and edit fields count because they
        // extend TextView.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        // The walk is depth-first in child order, so texts appear in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
