/*
 * Base for the Robolectric UI tests. start builds MainActivity through its whole lifecycle and
 * keeps it in main and controller, and tab starts it lazily when main is null. Every action ends
 * with idle, so main-thread work posted by the app runs before the next assertion. waitFor covers
 * work done on real background threads by polling and draining the looper. The other helpers walk
 * view trees by text, or read what Robolectric's shadows recorded: started intents, the latest
 * toast and dialog, and picker requests to answer.
 */
package com.quamedex.sgdql;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.quamedex.sgdql.zruhmvlfx.MainActivity;
import com.quamedex.sgdql.zruhmvlfx.R;
import com.quamedex.sgdql.zruhmvlfx.adapter.FragmentAdapter;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the tests: the app from its start, clicks, started screens and messages. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity main;
    protected ActivityController<MainActivity> controller;

    protected MainActivity start() {
        // setup drives create, start, post-create and resume and makes the window visible, so the
        // fragments' views exist when tests read them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
        return main;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T tab(int position) {
        // Tests set main to null to get a fresh MainActivity that reloads its data.
        if (main == null) start();
        main.selectTab(position);
        idle();
        // The unchecked cast means a T that does not match the tab's fragment class fails only
        // where the caller uses the result.
        return (T) ((FragmentAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter()).getItem(position);
    }

    protected View tabView(int position) {
        return this.<Fragment>tab(position).requireView();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what the main thread has due, including posts delayed up to a second. */
    protected static void idle() {
        // Each call also moves the looper's clock forward one second, so repeated calls add up to
        // time the app can observe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static void waitFor(BooleanSupplier done) {
        // The deadline is 60 s; after it, assertTrue fails with "timed out". Sleeping lets
        // background threads progress, and idle then runs whatever they posted back to the main
        // thread.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void click(View view) {
        // performClick returns false when no click listener is set, so clicking a view without a
        // handler fails the test here.
        assertTrue(view.performClick());
        idle();
    }

    /** The row's view, laid out. */
    protected static View item(RecyclerView rv, int position) {
        // Forcing measure and layout at a fixed 1080 wide and a very tall height binds many rows
        // at once. A position that still has no view holder gives null, and reading itemView then
        // throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickItem(RecyclerView rv, int position) {
        click(item(rv, position));
    }

    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // Plain toast text is preferred. A toast built from a custom view has no text, so its
        // view's texts are collected instead; no toast at all gives "".
        return text != null ? text : toast == null ? "" : texts(toast.getView());
    }

    /** The texts of the newest dialog (tips, messages, menus). */
    protected static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Each text is followed by '|' and children are visited depth first, in order. A bar with
        // a title and a button reads "Title|Button|", and the contains checks in the tests rely on
        // that.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof QMUIQQFaceView) out.append(((QMUIQQFaceView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The first view under root that shows the text. */
    protected static View withText(View root, String text) {
        // Only a whole-text match counts, and depth-first order means the first hit in child order
        // wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the text, or the clickable view that holds it. */
    protected static void clickText(View root, String text) {
        View view = withText(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Answers the picker that the activity opened last, as the platform picker would. */
    protected static void pick(Activity activity, File... files) {
        // Taking the pending request makes receiveResult carry its request code back to the
        // activity; without a pending request this fails.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            // Several files also fill ClipData, the first one included, the way a multi-select
            // picker answers; one file sets only the data Uri.
            data.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(files[0])));
            for (int i = 1; i < files.length; i++) data.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(files[i])));
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }
}
