package audio.video.mixer.video.editor.VideoJoiner.MergerVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import app.mixer.selection.PanelAnimationListener;

/**
 * The tray of chosen videos: its first child is the handle, its second the content. A tap on the
 * handle hides the content, or slides it up into view again (PanelAnimationListener shows it when
 * the slide starts).
 */
public class VerticalSlidingPanel extends LinearLayout implements View.OnClickListener {
    public Animation currentAnimation;

    public VerticalSlidingPanel(Context context) {
        super(context);
    }

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setOnClickListener(this);
    }

    @Override
    public void onClick(View handle) {
        View content = getChildAt(1);
        if (currentAnimation != null) {
            return;
        }
        if (content.getVisibility() == View.VISIBLE) {
            content.setVisibility(View.GONE);
            return;
        }
        currentAnimation = new TranslateAnimation(0, 0, content.getLayoutParams().height, 0);
        currentAnimation.setDuration(250);
        currentAnimation.setAnimationListener(new PanelAnimationListener(this, content));
        content.startAnimation(currentAnimation);
    }
}
