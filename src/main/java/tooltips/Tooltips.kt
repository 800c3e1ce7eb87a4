package tooltips

import android.view.View
import app.popup.TooltipUtil
import com.github.florent37.viewtooltip.ViewTooltip

/** Shows [text] in a tooltip of colour [bgColorRes] under this view. */
fun View.showTooltip(bgColorRes: Int, text: String?, position: ViewTooltip.Position = ViewTooltip.Position.BOTTOM) =
    TooltipUtil.showTooltip(this, bgColorRes, text = text, position = position)
