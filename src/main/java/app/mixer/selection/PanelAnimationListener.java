/*
 * Ties a panel animation to its view. The view becomes visible as soon as the animation starts.
 * When the animation ends, the panel lays itself out again and its currentAnimation is set to
 * null.
 */
package app.mixer.selection;

import android.view.View;
import android.view.animation.Animation;

import audio.video.mixer.video.editor.VideoJoiner.MergerVideo.VerticalSlidingPanel;

public final class PanelAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final VerticalSlidingPanel verticalSlidingPanel;

    public PanelAnimationListener(final VerticalSlidingPanel verticalSlidingPanel, final View view) {
        this.verticalSlidingPanel = verticalSlidingPanel;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        VerticalSlidingPanel panel = this.verticalSlidingPanel;
        panel.requestLayout();
        panel.currentAnimation = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Made visible from the first frame, so a view hidden before a slide-in can be seen while
        // it moves.
        this.view.setVisibility(View.VISIBLE);
    }
}
