package app.animation;

import app.animationstate.SlideState;

/**
 * The host of the indicator animations: it hears each animated value through its Listener.
 */
public interface AnimationHost {

    interface Listener {
        void onUpdate(SlideState state);
    }
}
