/*
 * Animates the two ends of a segment, start and end, from around one position to around another,
 * one end after the other, and reports each frame to the listener in a SlideState. animateTo
 * records the inputs, sets the resting ends at filled ± offset, gets the two ranges from
 * computeBounds and chains two eased int animators with playSequentially. Every frame goes through
 * forwardValue to applyValue, which picks start or end from rightSide and from whether the
 * animator is the second one. seekTo can instead drive the children by hand, splitting the elapsed
 * time across them in order.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import app.animation.AnimationHost;
import app.animationstate.SlideState;

public class SlideAnimatorSet extends AnimatorSetBase<AnimatorSet> {

    /**
     * Written by both animators and handed to the listener on each frame.
     */
    public SlideState state = new SlideState();

    /**
     * Last inputs given to animateTo and compared by hasChanged; they start at 0 and false, so a
     * first call with exactly those values builds no animator set.
     */
    public int filled;
    public int extent;
    public int offset;
    public boolean rightSide;
    /**
     * Resting start and end, filled - offset and filled + offset, set whenever the set is rebuilt.
     */
    public int startPosition;
    public int endPosition;

    public SlideAnimatorSet(@NonNull AnimationHost.Listener listener) {
        super(listener);
    }

    @Override
    @NonNull
    public AnimatorSet createAnimatorSet() {
        // A fresh set for each rebuild, so animators from an earlier call are not carried over.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    @NonNull
    public SlideAnimatorSet.Bounds computeBounds(boolean rightSide) {
        int from1, to1, from2, to2;

        // Each range moves one end from filled to extent and keeps its ±offset. On the right side
        // the first range is filled+offset→extent+offset and the second is
        // filled-offset→extent-offset; the left side swaps the two. Example, filled 10, extent 20,
        // offset 3, right side: first 13→23, second 7→17.
        if (rightSide) {
            from1 = this.filled + this.offset;
            to1 = this.extent + this.offset;

            from2 = this.filled - this.offset;
            to2 = this.extent - this.offset;

        } else {
            from1 = this.filled - this.offset;
            to1 = this.extent - this.offset;

            from2 = this.filled + this.offset;
            to2 = this.extent + this.offset;
        }

        return new SlideAnimatorSet.Bounds(from1, to1, from2, to2);
    }

    public ValueAnimator createAnimator(int startValue, int endValue, long duration, boolean last, SlideState state) {
        // An int animator, so applyValue can cast its value to Integer; last is captured so
        // applyValue knows which end this animator drives.
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                forwardValue(SlideAnimatorSet.this, state, animation, last);
            }
        });

        return animator;
    }

    public boolean hasChanged(int filled, int extent, int offset, boolean rightSide) {
        if (this.filled != filled) return true;
        if (this.extent != extent) return true;
        if (this.offset != offset) return true;
        return this.rightSide != rightSide;
    }

    public final void applyValue(@NonNull SlideState state, @NonNull ValueAnimator animator, boolean last) {
        int intValue = (Integer) animator.getAnimatedValue();

        // Mapping: on the right side the first animator writes end and the second writes start; on
        // the left side the first writes start and the second writes end. In the right-side
        // example, end moves 13→23 and then start moves 7→17. This reads the stored rightSide,
        // which animateTo sets before building.
        if (rightSide) {
            if (!last) {
                state.setEnd(intValue);

            } else {
                state.setStart(intValue);
            }

        } else {
            if (!last) {
                state.setStart(intValue);

            } else {
                state.setEnd(intValue);
            }
        }

        if (listener != null) {
            listener.onUpdate(state);
        }
    }

    @Override
    public SlideAnimatorSet seekTo(float fraction) {
        // Returns unchanged when no set exists.
        if (animatorSet == null) return this;

        // Time is handed out in child order: each child takes up to its own duration and passes
        // the rest on. Example, duration 400 with two 200 ms children and fraction 0.75: total
        // 300, first 200, second 100; at 0.25 the first gets 100 and the second 0.
        long totalPlayTime = (long) (fraction * duration);

        for (Animator animator : animatorSet.getChildAnimations()) {
            ValueAnimator valueAnimator = (ValueAnimator) animator;
            long playTime = totalPlayTime > valueAnimator.getDuration() ? valueAnimator.getDuration() : totalPlayTime;
            valueAnimator.setCurrentPlayTime(playTime);
            totalPlayTime -= playTime;
        }

        return this;
    }

    public SlideAnimatorSet animateTo(int filled, int extent, int offset, boolean rightSide) {
        if (hasChanged(filled, extent, offset, rightSide)) {
            this.animatorSet = createAnimatorSet();
            this.filled = filled;
            this.extent = extent;
            this.offset = offset;
            this.rightSide = rightSide;
            startPosition = filled - offset;
            endPosition = filled + offset;
            state.setStart(startPosition);
            state.setEnd(endPosition);

            Bounds bounds = computeBounds(rightSide);
            // Integer division splits the duration between the two animators, dropping any
            // remainder; for example 401 gives 200 and 200.
            long seriesDuration = this.duration / 2;

            ValueAnimator firstAnimator = createAnimator(bounds.firstFrom, bounds.firstTo, seriesDuration, false, state);

            ValueAnimator secondAnimator = createAnimator(bounds.secondFrom, bounds.secondTo, seriesDuration, true, state);

            // The second animator starts only when the first ends, which matches seekTo's in-order
            // split of time.
            animatorSet.playSequentially(firstAnimator, secondAnimator);
        }

        return this;
    }

    /**
     * Static bridge called by the update listeners that createAnimator attaches.
     */
    public static void forwardValue(SlideAnimatorSet animatorSet, SlideState state, ValueAnimator animation, boolean last) {
        animatorSet.applyValue(state, animation, last);
    }

    /**
     * Returns this for chaining; storing the duration is left to applyDuration.
     */
    public SlideAnimatorSet setDuration(long duration) {
        super.applyDuration(duration);

        return this;
    }

    /**
     * An inner class, so creating one needs an enclosing SlideAnimatorSet, which computeBounds
     * supplies.
     */
    public class Bounds {
        public final int firstFrom;
        public final int firstTo;
        public final int secondFrom;
        public final int secondTo;

        public Bounds(int firstFrom, int firstTo, int secondFrom, int secondTo) {
            this.firstFrom = firstFrom;
            this.firstTo = firstTo;
            this.secondFrom = secondFrom;
            this.secondTo = secondTo;
        }
    }
}
