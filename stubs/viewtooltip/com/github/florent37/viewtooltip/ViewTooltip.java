// Stand-in for ViewTooltip (com.github.florent37:viewtooltip), which no registry serves: a text
// bubble with an arrow, shown next to an anchor view on top of the screen's content, closed by a
// tap (if clickToHide) or after a delay (if autoHide). Sizes are in pixels.
// (Callers use scrambled names: k = on, e = autoHide, f = clickToHide, g = color, o = textColor,
// h = corner, p = withShadow, c = arrowWidth, d = arrowHeight, l = position, n = text, m = show;
// and f, g or l = TooltipView.close.)
package com.github.florent37.viewtooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ViewTooltip {
    public enum Position { LEFT, RIGHT, TOP, BOTTOM }

    private final View anchor;
    private final TooltipView tooltip;

    private ViewTooltip(View anchor) {
        this.anchor = anchor;
        this.tooltip = new TooltipView(anchor.getContext());
    }

    public static ViewTooltip on(View anchor) {
        return new ViewTooltip(anchor);
    }

    public ViewTooltip autoHide(boolean autoHide, long durationMillis) {
        tooltip.autoHideMillis = autoHide ? durationMillis : 0;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        tooltip.setOnClickListener(clickToHide ? v -> tooltip.close() : null);
        return this;
    }

    public ViewTooltip color(int color) {
        tooltip.paint.setColor(color);
        return this;
    }

    public ViewTooltip textColor(int color) {
        tooltip.setTextColor(color);
        return this;
    }

    public ViewTooltip corner(int radius) {
        tooltip.corner = radius;
        return this;
    }

    public ViewTooltip withShadow(boolean shadow) {
        tooltip.setElevation(shadow ? 4 * anchor.getResources().getDisplayMetrics().density : 0);
        return this;
    }

    public ViewTooltip arrowWidth(int width) {
        tooltip.arrowWidth = width;
        return this;
    }

    public ViewTooltip arrowHeight(int height) {
        tooltip.arrowHeight = height;
        return this;
    }

    /** Which side of the anchor the bubble goes; null means TOP. */
    public ViewTooltip position(Position position) {
        tooltip.position = position == null ? Position.TOP : position;
        return this;
    }

    public ViewTooltip text(String text) {
        tooltip.setText(text);
        return this;
    }

    public TooltipView show() {
        // The bubble appears at once here, whereas the library fades it in by default.
        tooltip.showNextTo(anchor);
        return tooltip;
    }

    public static class TooltipView extends TextView {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final Runnable closer = this::close;
        Position position = Position.TOP;
        long autoHideMillis;
        int corner = 30;
        int arrowWidth = 15;
        int arrowHeight = 15;

        TooltipView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            setTextColor(Color.WHITE);
            setWillNotDraw(false);
        }

        public void close() {
            removeCallbacks(closer);
            ViewGroup parent = (ViewGroup) getParent();
            // Removal is immediate here, whereas the library fades the tooltip out before removing
            // it.
            if (parent != null) parent.removeView(this);
        }

        void showNextTo(View anchor) {
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            setPadding(pad + (position == Position.RIGHT ? arrowHeight : 0), pad + (position == Position.BOTTOM ? arrowHeight : 0),
                pad + (position == Position.LEFT ? arrowHeight : 0), pad + (position == Position.TOP ? arrowHeight : 0));
            View content = anchor.getRootView().findViewById(android.R.id.content);
            ViewGroup container = content instanceof ViewGroup ? (ViewGroup) content
                : anchor.getRootView() instanceof ViewGroup ? (ViewGroup) anchor.getRootView() : null;
            if (container == null) return;
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.post(() -> place(anchor, container));
            if (autoHideMillis > 0) postDelayed(closer, autoHideMillis);
        }

        private void place(View anchor, ViewGroup container) {
            int[] a = new int[2], c = new int[2];
            anchor.getLocationInWindow(a);
            container.getLocationInWindow(c);
            float x = a[0] - c[0], y = a[1] - c[1];
            float w = getWidth(), h = getHeight(), aw = anchor.getWidth(), ah = anchor.getHeight();
            float left, top;
            switch (position) {
                case LEFT: left = x - w; top = y + (ah - h) / 2; break;
                case RIGHT: left = x + aw; top = y + (ah - h) / 2; break;
                case BOTTOM: left = x + (aw - w) / 2; top = y + ah; break;
                default: left = x + (aw - w) / 2; top = y - h; break;
            }
            setTranslationX(Math.max(0, Math.min(left, container.getWidth() - w)));
            setTranslationY(Math.max(0, top));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight(), ah = arrowHeight, half = arrowWidth / 2f;
            RectF bubble = new RectF(position == Position.RIGHT ? ah : 0, position == Position.BOTTOM ? ah : 0,
                w - (position == Position.LEFT ? ah : 0), h - (position == Position.TOP ? ah : 0));
            canvas.drawRoundRect(bubble, corner, corner, paint);
            path.reset();
            switch (position) {
                case LEFT: path.moveTo(w, h / 2); path.lineTo(w - ah, h / 2 - half); path.lineTo(w - ah, h / 2 + half); break;
                case RIGHT: path.moveTo(0, h / 2); path.lineTo(ah, h / 2 - half); path.lineTo(ah, h / 2 + half); break;
                case BOTTOM: path.moveTo(w / 2, 0); path.lineTo(w / 2 - half, ah); path.lineTo(w / 2 + half, ah); break;
                default: path.moveTo(w / 2, h); path.lineTo(w / 2 - half, h - ah); path.lineTo(w / 2 + half, h - ah); break;
            }
            path.close();
            canvas.drawPath(path, paint);
            super.onDraw(canvas);
        }
    }
}
