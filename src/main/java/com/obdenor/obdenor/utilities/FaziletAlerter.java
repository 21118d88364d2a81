/*
 * Shows banner alerts through the Alerter library, each with the title font loaded from an asset
 * file. Info and error banners go on the activity that FaziletApplication reports as current,
 * while showError, progress and stopProgress use an activity the caller passes. Every method
 * returns without showing anything when it has no activity. A progress banner never times out and
 * cannot be dismissed by the user, so each progress call must be followed by stopProgress on the
 * same activity to remove it.
 */
package com.obdenor.obdenor.utilities;

import android.app.Activity;
import android.graphics.Typeface;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.application.FaziletApplication;
import com.tapadoo.alerter.Alerter;

public class FaziletAlerter {

    /**
     * Shows a light-blue banner with body text and no title for five seconds on the current
     * activity.
     */
    public static void info(String text) {

        Activity mActivity = getActivity();

        if (mActivity == null) {
            return ;
        }

        Alerter.create(mActivity)
                .setBackgroundColorRes(R.color.light_blue)
                .setText(text)
                .setTextAppearance(R.style.AlertTextAppearance_Text)
                .setTitleTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/Bariol_Regular.otf"))
                .setDuration(5000)
                .show();
    }

    /**
     * Shows a title-only banner with the primary colour and an error icon for 1.5 seconds on the
     * current activity.
     */
    public static void Error(String title) {
        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        Alerter.create(activity)
                .setTitle(title)
                .setTitleAppearance(R.style.AlertTextAppearance_Title)
                .setTitleTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Bariol_Regular.otf"))
                .setBackgroundColorRes(R.color.colorPrimary)
                .setIcon(R.drawable.ic_error_outline)
                .setDuration(1500)
                .show();
    }

    /**
     * Builds the same banner as Error, with the same colour, icon and 1.5 second duration.
     */
    public static void error(String title) {
        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        Alerter.create(activity)
                .setTitle(title)
                .setTitleAppearance(R.style.AlertTextAppearance_Title)
                .setTitleTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Bariol_Regular.otf"))
                .setBackgroundColorRes(R.color.colorPrimary)
                .setIcon(R.drawable.ic_error_outline)
                .setDuration(1500)
                .show();
    }


    /**
     * Builds the same error banner as error, but on the caller's activity, so it does not depend
     * on which activity the application reports as current.
     */
    public static void showError(Activity act, String title) {

        Activity activity = act;
        if (activity == null) {
            return;
        }

        Alerter.create(act)
                .setTitle(title)
                .setTitleAppearance(R.style.AlertTextAppearance_Title)
                .setTitleTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Bariol_Regular.otf"))
                .setBackgroundColorRes(R.color.colorPrimary)
                .setIcon(R.drawable.ic_error_outline)
                .setDuration(1500)
                .show();
    }

    /**
     * Infinite duration, no dismissal and disabled outside touch together make this banner block
     * the screen until stopProgress clears it.
     */
    public static void progress(Activity activity, String text) {
        if (activity == null) {
            return;
        }

        Alerter.create(activity).setProgressColorRes(R.color.colorSpinnerBg)
                .enableProgress(true)
                .setDismissable(false)
                .enableInfiniteDuration(true)
                .disableOutsideTouch()
                .setText(text)
                .setTextAppearance(R.style.AlertTextAppearance_Text)
                .setTitleTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Bariol_Regular.otf"))
                .show();
    }

    public static void stopProgress(Activity activity) {
        if (activity == null) {
            return;
        }

        // Clearing is posted to the UI thread, so stopProgress can be called from a background
        // thread, for example when a request finishes.
        activity.runOnUiThread(() ->
                Alerter.clearCurrent(activity)
        );
    }

    /**
     * Can return null when no activity is tracked, which is why each caller checks before building
     * a banner.
     */
    private static Activity getActivity() {
        return FaziletApplication.getInstance().getCurrentActivity();
    }

}
