// Stand-in for StoriesProgressView (jp.shts.android.storiesprogressview), which no registry
// serves: a row of bars, one for each story, where the current story's bar fills over the story
// duration; then the next story starts (onNext), or after the last one, onComplete.
package jp.shts.android.storiesprogressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class StoriesProgressView extends LinearLayout {
    public interface StoriesListener {
        void onNext();

        /**
         * Nothing in this stub ever calls onPrev, while the library calls it when reverse() steps
         * back to the previous story.
         */
        void onPrev();

        void onComplete();
    }

    private static final int MAX = 1000;

    private long storyDuration = 2000L;
    private StoriesListener listener;
    private ValueAnimator animator;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        destroy();
        removeAllViews();
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            lp.setMargins(gap, 0, gap, 0);
            addView(bar, lp);
        }
    }

    public void setStoryDuration(long duration) {
        storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    /** Starts again from the first story. */
    public void startStories() {
        for (int i = 0; i < getChildCount(); i++) ((ProgressBar) getChildAt(i)).setProgress(0);
        play(0);
    }

    private void play(int index) {
        destroy();
        if (index >= getChildCount()) return;
        ProgressBar bar = (ProgressBar) getChildAt(index);
        animator = ValueAnimator.ofInt(0, MAX);
        animator.setDuration(storyDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> bar.setProgress((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (cancelled) return;
                if (index + 1 < getChildCount()) {
                    play(index + 1);
                    if (listener != null) listener.onNext();
                } else if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        animator.start();
    }

    public void pause() {
        if (animator != null) animator.pause();
    }

    public void resume() {
        if (animator != null) animator.resume();
    }

    /** Stops the running story. */
    public void destroy() {
        if (animator != null) animator.cancel();
        animator = null;
    }
}
