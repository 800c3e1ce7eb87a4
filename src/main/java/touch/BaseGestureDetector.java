/*
 * Base for touch detectors. onTouchEvent routes each event to handleStart until a subclass sets
 * inProgress, then to handleMove, and always reports the event as consumed. updateState snapshots
 * the latest event and measures time and pressure against startEvent. reset recycles both stored
 * events and returns to the idle phase.
 */
package touch;

import android.content.Context;
import android.view.MotionEvent;

public abstract class BaseGestureDetector {
    public final Context context;
    public boolean inProgress;

    public MotionEvent startEvent;
    public MotionEvent currEvent;

    public float startPressure;
    public float currPressure;
    public long timeDelta;

    public BaseGestureDetector(Context context) {
        this.context = context;
    }

    public abstract void handleStart(int action, MotionEvent event);

    public abstract void handleMove(int action, MotionEvent event);

    public boolean onTouchEvent(MotionEvent event) {

        // Masking removes the pointer-index bits, so a second finger's ACTION_POINTER_DOWN
        // compares equal to that constant.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (!inProgress) {
            // Try to define the start of the events
            handleStart(action, event);
        } else {
            // Try to define the end of the events
            handleMove(action, event);
        }
        return true;
    }

    public void reset() {
        if (startEvent != null) {
            startEvent.recycle();
            startEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        inProgress = false;
    }

    public void updateState(MotionEvent event) {
        // startEvent must already be set, because it is dereferenced without a check.
        final MotionEvent prev = startEvent;

        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        // A copy is kept because the passed event may be reused after dispatch. The previous copy
        // is recycled first.
        currEvent = MotionEvent.obtain(event);

        // Elapsed milliseconds since the start event; for example, 1040 − 1000 = 40.
        timeDelta = event.getEventTime() - prev.getEventTime();

        currPressure = event.getPressure(event.getActionIndex());
        startPressure = prev.getPressure(prev.getActionIndex());
    }
}
