/*
 * Base for one animator: the constructor stores the listener, then asks the subclass to build the
 * animator.
 */
package app.animation2;

import android.animation.Animator;

import androidx.annotation.NonNull;

import app.animation.AnimationHost;

/**
 * Holds one animator, its duration and the listener that hears each animated value.
 */
public abstract class AnimatorSetBase<T extends Animator> {

    public long duration = 350;
    public AnimationHost.Listener listener;
    public T animatorSet;

    public AnimatorSetBase(AnimationHost.Listener listener) {
        this.listener = listener;
        // Called from the constructor, so subclass fields are still unset while createAnimatorSet
        // runs.
        animatorSet = createAnimatorSet();
    }

    @NonNull
    public abstract T createAnimatorSet();

    public abstract AnimatorSetBase seekTo(float fraction);

    public AnimatorSetBase applyDuration(long duration) {
        // Only the field changes; the animator that is already built is not touched here.
        this.duration = duration;
        return this;
    }
}
