/*
 * Supplies MotionEntity's content from a bitmap. Its width and height are reported as the content
 * size, and drawContent paints it at the origin with filtering and anti-aliasing.
 */
package app.common.photobooth.motion.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.common.photobooth.motion.layer.Layer;

/**
 * A sticker image on the canvas. One larger than half the canvas's shorter side starts scaled
 * down to that size.
 */
public class ImageEntity extends MotionEntity {

    @NonNull
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ImageEntity(@NonNull Layer layer, @NonNull Bitmap bitmap, @NonNull Bitmap cancelBitmap,
                       int canvasWidth, int canvasHeight) {
        super(layer, cancelBitmap, canvasWidth, canvasHeight);
        this.bitmap = bitmap;
        // Example: on a 1080x1920 canvas the limit is 540; a 2000x1000 bitmap has side 2000, so
        // the scale is set to 0.27 and the bitmap shows 540 wide. A smaller bitmap, or a canvas
        // with a zero side, keeps the layer's scale.
        float limit = Math.min(canvasWidth, canvasHeight) / 2f;
        float side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > limit && limit > 0) layer.setScale(limit / side);
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawContent(@NonNull Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
