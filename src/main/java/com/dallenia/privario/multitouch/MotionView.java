/*
 * Keeps a list of entities on a drawing surface and edits them by touch. The entity list is the
 * shared state: onDraw paints it from first to last, findEntityAt searches it from last to first,
 * and selection is stored on the entities themselves and read back by getSelectedEntity. Every
 * touch event goes to both PinchDetector and a GestureDetector driven by TapsAndDrags. The
 * callback is set only in init, from the view's context.
 */
package com.dallenia.privario.multitouch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velvovan.app.R;

import java.util.ArrayList;
import java.util.List;

import app.common.photobooth.motion.entity.MotionEntity;
import touch.TwoPointerGestureDetector;

/**
 * The sticker canvas. It draws its entities in the order they were added; with touch enabled a
 * tap selects the entity under the finger (or clears the selection), a tap on the selected one's
 * cancel icon deletes it, a one-finger drag moves the selected entity and a two-finger pinch
 * scales and rotates it. The screen that holds the view hears of it as its MotionViewCallback.
 */
public class MotionView extends View {

    /**
     * Called on every selection change, with null when a tap lands on no entity. Also called on a
     * double tap over an entity, and after a deleted entity has left the list.
     */
    public interface MotionViewCallback {
        void onEntitySelected(@Nullable MotionEntity entity);

        void onEntityDoubleTap(@NonNull MotionEntity entity);

        void onEntityDeleted(@NonNull MotionEntity entity);
    }

    /**
     * List order is drawing order, so later entries paint over earlier ones.
     */
    private final List<MotionEntity> entities = new ArrayList<>();
    /**
     * Passed to each entity's draw. Its width is 2 dp in pixels, which is 6 px at density 3.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    private MotionViewCallback motionViewCallback;
    private boolean touchDisabled;
    private GestureDetector gestureDetector;
    private PinchDetector pinchDetector;

    public MotionView(Context context) {
        super(context);
        init(context);
    }

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The callback is taken from the context only when the context implements
        // MotionViewCallback; otherwise no events are reported.
        if (context instanceof MotionViewCallback) motionViewCallback = (MotionViewCallback) context;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.accent));
        gestureDetector = new GestureDetector(context, new TapsAndDrags());
        // With long press off, a finger that rests before dragging is still reported as a scroll.
        gestureDetector.setIsLongpressEnabled(false);
        pinchDetector = new PinchDetector(context);
    }

    @NonNull
    public List<MotionEntity> getEntities() {
        // Returns the live list, not a copy. Callers that change it must redraw the view
        // themselves.
        return entities;
    }

    /** The entity that shows as selected, or null. */
    public MotionEntity getSelectedEntity() {
        // Returns the first selected entity in list order. select leaves at most one entity
        // selected.
        for (MotionEntity entity : entities) {
            if (entity.isSelected()) return entity;
        }
        return null;
    }

    public void setTouchDisabled(boolean touchDisabled) {
        this.touchDisabled = touchDisabled;
    }

    /** Puts the entity at the canvas's centre, on top of the others, and selects it. */
    public void addEntityAndPosition(@NonNull MotionEntity entity) {
        entity.moveToCanvasCenter();
        entities.add(entity);
        // select also redraws the view and reports the new entity to the callback.
        select(entity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MotionEntity entity : entities) {
            entity.draw(canvas, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled, the event is not consumed.
        if (touchDisabled) return false;
        // Both detectors see every event. Returning true keeps the view receiving the rest of each
        // gesture.
        pinchDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** The topmost entity under the canvas point, if any. */
    @Nullable
    private MotionEntity findEntityAt(float x, float y) {
        // The search runs from the end, so where entities overlap, the one drawn last is found.
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).pointInLayerRect(x, y)) return entities.get(i);
        }
        return null;
    }

    private void select(@Nullable MotionEntity selected) {
        for (MotionEntity entity : entities) {
            // Entities are compared by identity: only the given entity stays selected, and passing
            // null deselects all of them.
            entity.setSelected(entity == selected);
        }
        invalidate();
        if (motionViewCallback != null) motionViewCallback.onEntitySelected(selected);
    }

    private void delete(@NonNull MotionEntity entity) {
        entities.remove(entity);
        invalidate();
        if (motionViewCallback != null) motionViewCallback.onEntityDeleted(entity);
    }

    private class TapsAndDrags extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e) {
            MotionEntity selected = getSelectedEntity();
            // The cancel icon is checked before the hit test, so it wins even where another entity
            // lies on top at that point.
            if (selected != null && selected.pointInCancel(e.getX(), e.getY())) {
                delete(selected);
            } else {
                select(findEntityAt(e.getX(), e.getY()));
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e) {
            // A double tap only reports the entity under it; selection is left to onSingleTapUp.
            MotionEntity entity = findEntityAt(e.getX(), e.getY());
            if (entity != null && motionViewCallback != null) motionViewCallback.onEntityDoubleTap(entity);
            return true;
        }

        @Override
        public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            MotionEntity selected = getSelectedEntity();
            if (selected != null) {
                // The distances are the previous position minus the current one, so they are
                // negated to follow the finger. A finger moving 10 px right gives distanceX -10
                // and a +10 translation.
                selected.getLayer().postTranslate(-distanceX, -distanceY);
                invalidate();
            }
            return true;
        }
    }

    /**
     * Scales and rotates the selected entity as the vector between the first two fingers grows
     * and turns.
     */
    private class PinchDetector extends TwoPointerGestureDetector {
        PinchDetector(Context context) {
            super(context);
        }

        @Override
        public void handleStart(int action, MotionEvent event) {
            // A pinch starts only when the second finger goes down, so a third finger does not
            // restart it. obtain keeps a copy because the system recycles the original event after
            // dispatch.
            if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
                reset();
                startEvent = MotionEvent.obtain(event);
                updateState(event);
                inProgress = true;
            }
        }

        @Override
        public void handleMove(int action, MotionEvent event) {
            if (action == MotionEvent.ACTION_MOVE) {
                updateState(event);
                MotionEntity selected = getSelectedEntity();
                double startLength = Math.hypot(startDeltaX, startDeltaY);
                // A zero start length means both fingers are on one point, and dividing by it is
                // avoided. A vector that grows from length 100 to 110 scales by 1.1, and one that
                // turns from 0° to 90° rotates by 90°.
                if (selected != null && startLength > 0) {
                    selected.getLayer().postScale((float) (Math.hypot(currDeltaX, currDeltaY) / startLength));
                    selected.getLayer().postRotate((float) Math.toDegrees(
                        Math.atan2(currDeltaY, currDeltaX) - Math.atan2(startDeltaY, startDeltaX)));
                    invalidate();
                }
                // The previous copy is released before it is replaced by a copy of this move.
                startEvent.recycle();
                startEvent = MotionEvent.obtain(event);
            } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
                // Lifting any finger, or a cancel, ends the pinch.
                reset();
            }
        }
    }
}
