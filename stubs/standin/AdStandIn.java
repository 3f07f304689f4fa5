/*
 * Stand-in for the ad service, which is not rebuilt: a full-screen ad (interstitial, video) is
 * reported closed at once; a feed or banner ad is one plain placeholder view in its container.
 */
package standin;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdStandIn {

    public static void showFullScreen(Activity activity, String kind, Runnable onClosed) {
        onClosed.run();
    }

    public static void showInContainer(FrameLayout container, String kind) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        container.removeAllViews();
        container.addView(placeholder, FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * container.getResources().getDisplayMetrics().density));
    }
}
