package touch;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Detector for two-finger gestures. It keeps the vector from pointer 0 to pointer 1, both at the
 * start event and at the current event.
 */
public abstract class TwoPointerGestureDetector extends BaseGestureDetector {

    public float startDeltaX;
    public float startDeltaY;

    public float currDeltaX;
    public float currDeltaY;

    public float firstPointerId;
    public float secondPointerId;

    public final float edgeSlop;

    public TwoPointerGestureDetector(Context context) {
        super(context);
        // Edge margin in pixels, scaled for the device density.
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    /**
     * Create raw(real) absolute value of the X coordinate for the multi touch event
     *
     * @param event        Event container on touch
     * @param pointerIndex Index of the pointer in the event
     * @return Returns absolute x value of corresponding finger.
     */
    public static float getCorrectedX(MotionEvent event, int pointerIndex) {
        // Raw minus local coordinate of pointer 0 gives the view's screen offset, which is applied
        // to any pointer. Example: rawX 300 and x 100 give offset 200, so a pointer at x 150 maps
        // to 350. A pointer index past the count yields 0.
        float offset = event.getRawX() - event.getX();
        return pointerIndex < event.getPointerCount() ? event.getX(pointerIndex) + offset : 0.0f;
    }

    /**
     * Create raw(real) absolute value of the Y coordinate for the multi touch event
     *
     * @param event        Event container on touch
     * @param pointerIndex Index of the pointer in the event
     * @return Returns absolute y value of corresponding finger.
     */
    public static float getCorrectedY(MotionEvent event, int pointerIndex) {
        float offset = event.getRawY() - event.getY();
        return pointerIndex < event.getPointerCount() ? event.getY(pointerIndex) + offset : 0.0f;
    }

    @Override
    public void updateState(MotionEvent event) {
        // The super call must run first, because it copies the event into currEvent and reads
        // startEvent.
        super.updateState(event);
        final MotionEvent prev = startEvent;
        firstPointerId = firstPointerId = -1;
        secondPointerId = secondPointerId = -1;

        // Previous
        final float px0 = prev.getX(0);
        // Both events must carry at least two pointers, since index 1 is read without a check.
        final float py0 = prev.getY(0);
        final float px1 = prev.getX(1);
        final float py1 = prev.getY(1);
        // Start vector from pointer 0 to pointer 1. Example: (100,200) to (160,280) gives (60,80).
        final float pvx = px1 - px0;
        final float pvy = py1 - py0;
        startDeltaX = pvx;
        startDeltaY = pvy;

        // Current
        final float cx0 = event.getX(0);
        final float cy0 = event.getY(0);
        final float cx1 = event.getX(1);
        final float cy1 = event.getY(1);
        final float cvx = cx1 - cx0;
        final float cvy = cy1 - cy0;
        currDeltaX = cvx;
        currDeltaY = cvy;
    }

    /**
     * True when either pointer lies within edgeSlop of any screen edge. With a single pointer,
     * index 1 reads as 0, which counts as on edge whenever edgeSlop is positive.
     */
    public boolean isEdgeTouch(MotionEvent event) {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        float maxX = metrics.widthPixels - edgeSlop;
        float maxY = metrics.heightPixels - edgeSlop;
        // These raw coordinates belong to pointer 0 only.
        float x1 = event.getRawX();
        float y1 = event.getRawY();
        float x2 = getCorrectedX(event, 1);
        float y2 = getCorrectedY(event, 1);
        boolean onEdge1 = x1 < edgeSlop || y1 < edgeSlop || x1 > maxX || y1 > maxY;
        boolean onEdge2 = x2 < edgeSlop || y2 < edgeSlop || x2 > maxX || y2 > maxY;

        if (onEdge1 && onEdge2) {
            return true;
        } else if (onEdge1) {
            return true;
        } else return onEdge2;
    }

}
