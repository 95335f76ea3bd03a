package com.bumptech.glide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.RatingBar;

import app.ui.RateOrPickClickListener;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.StartAppActivity;

/**
 * Several things merged under one name: the rate dialog shown from the home screen (chosenStars,
 * show, setLastAskTime) and static checks used by library code.
 */
public final class RateDialog {
    /**
     * Stars chosen in the rate dialog, 0 until the user picks some.
     */
    public static int chosenStars;

    /**
     * Start-up ad preloading. With the ads stand-in no ad ever loads, so there is nothing to do.
     */
    public static void preloadAds(Context context) {
    }

    /**
     * Shows the rate dialog: five stars and a continue button in mainColor. Continue is
     * RateOrPickClickListener mode 0, which reads the stars from chosenStars.
     */
    public static void show(Activity activity, int mainColor) {
        chosenStars = 0;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_rate);
        RatingBar stars = (RatingBar) dialog.findViewById(R.id.rate_stars);
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                chosenStars = (int) rating;
            }
        });
        Button continueButton = (Button) dialog.findViewById(R.id.rate_continue);
        continueButton.setBackgroundColor(mainColor);
        continueButton.setOnClickListener(new RateOrPickClickListener((StartAppActivity) activity, activity.getString(R.string.rate_thanks), dialog));
        dialog.show();
    }

    /**
     * Stores when the user was last asked to rate; -1 means never ask again.
     */
    public static void setLastAskTime(Context context, long time) {
        context.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit().putLong("SP_KEY_LAST_ASK_TIME", time).apply();
    }

    /**
     * Argument check: throws IllegalArgumentException when expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * State check: throws IllegalStateException when expression is false.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
