package tooltips

import android.view.View
import app.popup.TooltipUtil

/** Shows [text] in a tooltip of colour [bgColorRes] under this view. */
fun View.showTooltip(bgColorRes: Int, text: String?) = TooltipUtil.showTooltip(this, bgColorRes, text = text)
