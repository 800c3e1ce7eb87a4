/*
 * Hosts a ViewPager2 as its first child and turns off child clipping, so that the content drawn
 * outside the pager's bounds stays visible. onFinishInflate binds the pager and registers a
 * callback. The callback sets a scrolling flag from the scroll state and redraws the container on
 * each scroll step while that flag is on. onSizeChanged records the container's centre.
 * onTouchEvent uses that centre to shift every touch before passing it to the pager, so the pager
 * cannot be reached until inflation has finished.
 */
package com.dallenia.trackerx.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

class PagerContainer : FrameLayout {
    /**
     * Stays null until onFinishInflate runs, and in that case onTouchEvent returns false.
     */
    var pager: ViewPager2? = null

    /**
     * Holds zero until the first onSizeChanged call.
     */
    val center = Point()
    /**
     * Set on ACTION_DOWN so that each later event in the gesture gets the same shift.
     */
    val touchDown = Point()
    var scrolling = false

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        clipChildren = false
        // Draws this view in software rather than on a hardware layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        try {
            // A first child that is missing or is not a ViewPager2 makes this cast throw, and the
            // catch turns that into an IllegalStateException.
            pager = getChildAt(0) as ViewPager2

            pager?.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(positionFirst: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(positionFirst, positionOffset, positionOffsetPixels)
                    // Redraws happen while the pager is dragging or settling. The flag starts false.
                    if (scrolling) {
                        // Redraws the container so that content outside the pager's bounds follows
                        // the scroll.
                        invalidate()
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // True while dragging or settling, and false only when idle.
                    scrolling = state != ViewPager2.SCROLL_STATE_IDLE
                }
            })
        } catch (e: Exception) {
            throw IllegalStateException("The root child of PagerContainer must be a ViewPager2")
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // For example, a 400x200 container gives a centre of (200, 100).
        center.x = w / 2
        center.y = h / 2
    }

    // Touches anywhere in the container are moved relative to its centre and handed to the pager.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchDown.x = ev.x.toInt()
            touchDown.y = ev.y.toInt()
            // With a centre x of 200 and a touch down at x=50, the shift is +150, so the pager
            // sees 200. A later move to x=80 gets the same +150 and arrives at 230, which keeps
            // the finger's motion relative to the centre.
            ev.offsetLocation(center.x - touchDown.x.toFloat(),
                center.y - touchDown.y.toFloat())
        } else {
            ev.offsetLocation(center.x - touchDown.x.toFloat(),
                center.y - touchDown.y.toFloat())
        }
        return pager?.dispatchTouchEvent(ev) ?: false
    }
}
