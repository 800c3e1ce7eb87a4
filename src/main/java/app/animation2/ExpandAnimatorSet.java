/*
 * Extends the two-part slide animation so that, while the start and end positions move, an extent
 * value shrinks to half and grows back, all held in one ExpandState. animateTo builds four
 * ValueAnimators and plays them together. Two are position animators from the inherited
 * createAnimator, whose frames write start or end through the superclass. The other two are extent
 * animators from createIntAnimator, whose frames reach applyAnimatedValue via forwardUpdate. Every
 * frame hands the same state2 object to the listener, and seekTo replaces the superclass's
 * sequential time split because these children overlap and are placed by their start delays.
 */
package app.animation2;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import app.animation.AnimationHost;
import app.animationstate.ExpandState;

public class ExpandAnimatorSet extends SlideAnimatorSet {

    /**
     * Shared mutable state written by all four animators; the listener receives this same instance
     * on every frame, so it carries the latest start, end and extent together.
     */
    public ExpandState state2 = new ExpandState();

    public ExpandAnimatorSet(@NonNull AnimationHost.Listener listener) {
        super(listener);
    }

    @Override
    public SlideAnimatorSet animateTo(int filled, int extent, int offset, boolean rightSide) {
        // The set is rebuilt only when some input differs from the stored one; otherwise the
        // previously built set is kept and returned.
        if (hasChanged(filled, extent, offset, rightSide)) {
            this.animatorSet = createAnimatorSet();
            this.filled = filled;
            this.extent = extent;
            this.offset = offset;
            this.rightSide = rightSide;
            // Example: filled 10 and offset 3 give restingExtent 6, start 7 and end 13; with
            // extent 20 and rightSide true, computeBounds yields 13→23 for the first animator and
            // 7→17 for the second.
            int restingExtent = offset * 2;
            startPosition = filled - offset;
            endPosition = filled + offset;
            state2.setStart(startPosition);
            state2.setEnd(endPosition);
            state2.setExtent(restingExtent);

            // computeBounds reads this.filled, this.extent and this.offset, so the assignments
            // above must come first.
            Bounds bounds = computeBounds(rightSide);
            long duration = this.duration;
            int from1 = bounds.firstFrom;
            int to1 = bounds.firstTo;
            // With duration 400, both position animators run 320 ms, and the second starts at 80
            // ms so both end at 400; the extent goes 6→3 over 0–200 ms and 3→6 over 200–400 ms.
            long seriesDuration = (long) (duration * 0.8);
            ValueAnimator animator1 = createAnimator(from1, to1, seriesDuration, false, state2);
            int from2 = bounds.secondFrom;
            int to2 = bounds.secondTo;
            ValueAnimator animator2 = createAnimator(from2, to2, seriesDuration, true, state2);
            animator2.setStartDelay((long) (duration * 0.2));

            long halfDuration = (long) (duration * 0.5);
            ValueAnimator extentAnimator1 = createIntAnimator(restingExtent, offset, halfDuration);
            ValueAnimator extentAnimator2 = createIntAnimator(offset, restingExtent, halfDuration);
            extentAnimator2.setStartDelay((long) (duration * 0.5));

            // The order matters to seekTo, which treats the last child, extentAnimator2,
            // specially.
            animatorSet.playTogether(animator1, animator2, extentAnimator1, extentAnimator2);
        }

        return this;
    }

    /**
     * Builds an eased int animator whose every frame writes the extent into state2; its value is
     * an Integer, as applyAnimatedValue's cast requires.
     */
    public final ValueAnimator createIntAnimator(int from, int to, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                forwardUpdate(ExpandAnimatorSet.this, animation);
            }
        });

        return animator;
    }

    /**
     * Only the extent changes here; start and end keep whatever the position animators last wrote.
     */
    public final void applyAnimatedValue(@NonNull ValueAnimator animator) {
        state2.setExtent((Integer) animator.getAnimatedValue());

        if (listener != null) {
            listener.onUpdate(state2);
        }
    }

    @Override
    public ExpandAnimatorSet seekTo(float fraction) {
        if (animatorSet != null) {
            // Each child gets the overall time minus its own start delay, clamped to 0..its
            // duration. Example, duration 400 and fraction 0.25: total 100, animator1 100,
            // animator2 20, extentAnimator1 100, extentAnimator2 -100 clamped to 0.
            long totalPlayTime = (long) (fraction * duration);

            int count = animatorSet.getChildAnimations().size();
            for (int idx = 0; idx < count; idx++) {
                ValueAnimator animator = (ValueAnimator) animatorSet.getChildAnimations().get(idx);
                long animatorPlayTime = totalPlayTime - animator.getStartDelay();

                if (animatorPlayTime > animator.getDuration()) {
                    animatorPlayTime = animator.getDuration();

                } else if (animatorPlayTime < 0) {
                    animatorPlayTime = 0;
                }

                // the last child is left untouched until its start delay has passed
                if (idx == count - 1 && animatorPlayTime <= 0) {
                    // Skipping stops extentAnimator2, which also writes the extent, from
                    // overwriting extentAnimator1's value with its own starting value of offset
                    // during the first half.
                    continue;
                }

                if (animator.getValues() != null && animator.getValues().length > 0) {
                    animator.setCurrentPlayTime(animatorPlayTime);
                }
            }
        }

        return this;
    }

    /**
     * Static bridge called by the update listeners that createIntAnimator attaches.
     */
    public static void forwardUpdate(ExpandAnimatorSet animatorSet, ValueAnimator animator) {
        animatorSet.applyAnimatedValue(animator);
    }

    @Override
    public ExpandAnimatorSet setDuration(long duration) {
        // Narrows the return type so calls can chain; the superclass does the work.
        super.setDuration(duration);

        return this;
    }

}
