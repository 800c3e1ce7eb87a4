package app.popup

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.github.florent37.viewtooltip.ViewTooltip
import androidx.core.content.ContextCompat
import com.velvovan.app.R.color as ColorIds

object TooltipUtil {
    /**
     * Utility function to create tooltip
     *
     * @param view on which tooltip will be displayed
     * @param bgColorRes Background Color id
     * @param textColorRes Text color
     * @param text Text to be displayed in tooltip
     * @param position Where tooltip will be displayed e.g. TOP, BOTTOM, LEFT, RIGHT
     * @param duration How long tooltip will be displayed in mili seconds
     * @return [ViewTooltip] object
     */
    private fun createTooltip(
        view: View,
        @ColorRes bgColorRes: Int,
        @ColorInt textColorRes: Int,
        text: String?,
        position: ViewTooltip.Position?,
        duration: Long
    ): ViewTooltip {
        // bgColorRes is a resource id resolved against the anchor's context. textColorRes is
        // passed as is, so it must already be a colour value such as Color.WHITE.
        val context = view.context
        return ViewTooltip
            .on(view)
            .autoHide(true, duration)
            .color(ContextCompat.getColor(context, bgColorRes))
            .textColor(textColorRes)
            .corner(30)
            .withShadow(true)
            .clickToHide(true)
            .arrowHeight(24)
            .arrowWidth(24)
            .position(position)
            .text(text)
    }

    /**
     * Utility function to display tooltip
     *
     * @param anchorView on which tooltip will be displayed
     * @param bgColorRes Background Color res id
     * @param textColorRes Text color
     * @param text Text to be displayed in tooltip
     * @param position Where tooltip will be displayed e.g. TOP, BOTTOM, LEFT, RIGHT
     * @param duration How long tooltip will be displayed in mili seconds
     * @return [ViewTooltip.TooltipView] object
     */
    @JvmStatic
    @JvmOverloads
    fun showTooltip(
        anchorView: View,
        @ColorRes bgColorRes: Int = ColorIds.black,
        @ColorInt textColorRes: Int = Color.WHITE,
        text: String?,
        position: ViewTooltip.Position = ViewTooltip.Position.BOTTOM,
        duration: Long = 5000
    ): ViewTooltip.TooltipView {
        // With @JvmOverloads, Java callers can drop the defaulted parameters from the end:
        // duration, then position, then both colours. text is always required.
        return createTooltip(anchorView, bgColorRes, textColorRes, text, position, duration)
            .show()
    }
}
