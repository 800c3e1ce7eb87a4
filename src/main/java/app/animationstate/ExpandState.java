package app.animationstate;

/**
 * A span's start and end with its animated extent (width).
 */
public class ExpandState extends SlideState {

    private int extent;

    public int getExtent() {
        return extent;
    }

    public void setExtent(int extent) {
        this.extent = extent;
    }
}
