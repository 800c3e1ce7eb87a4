package app.common.photobooth.motion.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;

import app.common.photobooth.motion.layer.Layer;

/**
 * A thing placed on the sticker canvas. Its layer moves, scales and rotates it; while it is
 * selected it shows a border and, at its top right corner, the cancel icon that deletes it.
 */
public abstract class MotionEntity {

    @NonNull
    protected final Layer layer;
    private final Bitmap cancelBitmap;
    protected final int canvasWidth;
    protected final int canvasHeight;
    private final Matrix matrix = new Matrix();
    private boolean isSelected;
    private String stickerId;

    protected MotionEntity(@NonNull Layer layer, @NonNull Bitmap cancelBitmap, int canvasWidth, int canvasHeight) {
        this.layer = layer;
        this.cancelBitmap = cancelBitmap;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    /** Width of the content before the layer's scale. */
    public abstract int getWidth();

    /** Height of the content before the layer's scale. */
    public abstract int getHeight();

    /** Draws the content in its own space, from (0, 0) to (getWidth(), getHeight()). */
    protected abstract void drawContent(@NonNull Canvas canvas);

    @NonNull
    public Layer getLayer() {
        return layer;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public void moveToCanvasCenter() {
        layer.moveCenterTo(canvasWidth / 2f, canvasHeight / 2f);
    }

    /** True when the canvas point lies on the content, as moved, scaled and rotated. */
    public boolean pointInLayerRect(float x, float y) {
        Matrix inverse = new Matrix();
        if (!updateMatrix().invert(inverse)) return false;
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /** True when the canvas point lies on the cancel icon, which shows only while selected. */
    public boolean pointInCancel(float x, float y) {
        if (!isSelected) return false;
        float[] corner = cancelCorner();
        return Math.abs(x - corner[0]) <= cancelBitmap.getWidth() / 2f
            && Math.abs(y - corner[1]) <= cancelBitmap.getHeight() / 2f;
    }

    public void draw(@NonNull Canvas canvas, @NonNull Paint borderPaint) {
        canvas.save();
        canvas.concat(updateMatrix());
        drawContent(canvas);
        canvas.restore();
        if (isSelected) {
            float[] corners = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
            matrix.mapPoints(corners);
            Path border = new Path();
            border.moveTo(corners[0], corners[1]);
            for (int i = 2; i < corners.length; i += 2) border.lineTo(corners[i], corners[i + 1]);
            border.close();
            canvas.drawPath(border, borderPaint);
            float[] corner = cancelCorner();
            canvas.drawBitmap(cancelBitmap, corner[0] - cancelBitmap.getWidth() / 2f,
                corner[1] - cancelBitmap.getHeight() / 2f, null);
        }
    }

    private float[] cancelCorner() {
        float[] corner = {getWidth(), 0};
        updateMatrix().mapPoints(corner);
        return corner;
    }

    private Matrix updateMatrix() {
        matrix.setTranslate(-getWidth() / 2f, -getHeight() / 2f);
        matrix.postScale(layer.getScale(), layer.getScale());
        matrix.postRotate(layer.getRotationInDegrees());
        matrix.postTranslate(layer.getCenterX(), layer.getCenterY());
        return matrix;
    }
}
