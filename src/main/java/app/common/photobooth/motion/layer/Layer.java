package app.common.photobooth.motion.layer;

/**
 * Where an entity stands on the sticker canvas: the canvas point its centre is on, its scale and
 * its rotation in degrees about that centre.
 */
public class Layer {

    private float centerX;
    private float centerY;
    private float scale = 1f;
    private float rotationInDegrees;

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getScale() {
        return scale;
    }

    public float getRotationInDegrees() {
        return rotationInDegrees;
    }

    public void moveCenterTo(float x, float y) {
        centerX = x;
        centerY = y;
    }

    public void postTranslate(float dx, float dy) {
        centerX += dx;
        centerY += dy;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void postScale(float factor) {
        scale *= factor;
    }

    public void postRotate(float degrees) {
        rotationInDegrees = (rotationInDegrees + degrees) % 360f;
    }
}
