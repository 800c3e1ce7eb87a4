/*
 * Two bindings, each resolving its views by id once, in its constructor, and exposing them as
 * read-only properties. Neither holds state or binding logic, so every value on these views is set
 * by the code that holds the binding.
 */
package app.vip.ui

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import app.databinding5.ToolbarOnlyBinding
import app.ui.binding.HandBinding
import com.google.android.material.button.MaterialButton
import com.velvovan.app.R
import error.ErrorLayoutBinding

/** A VIP panel job (fragment_panel_detail): toolbar, web page, error state, payment and apply button (views by id). */
class PanelDetailBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    /**
     * The included toolbar and error container are bound with DataBindingUtil. If either view has
     * no data binding, bind returns null and the !! fails construction.
     */
    val toolbarLayout: ToolbarOnlyBinding = DataBindingUtil.bind(root.findViewById(R.id.toolbar_include))!!
    val errorLayout: ErrorLayoutBinding = DataBindingUtil.bind(root.findViewById(R.id.error_container))!!
    val lytWebView: View = root.findViewById(R.id.lyt_web_view)
    /**
     * As with every lookup here, a missing id fails construction, because the property types are
     * non-null.
     */
    val webView: WebView = root.findViewById(R.id.web_view)
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)
    val bottomLayout: View = root.findViewById(R.id.bottom_layout)
    val pointImg: AppCompatImageView = root.findViewById(R.id.point_img)
    val pointText: AppCompatTextView = root.findViewById(R.id.point_text)
    val btnApply: MaterialButton = root.findViewById(R.id.btn_apply)
    val progressBtn: ProgressBar = root.findViewById(R.id.progress_btn)
}

/** The panel survey's result popup (popup_panel_submission): icon, title, message and its two buttons (views by id). */
class PanelSubmissionBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    /**
     * Same pattern as above: each id must exist in the popup layout, or the constructor throws.
     */
    val imgIcon: AppCompatImageView = root.findViewById(R.id.img_icon)
    val tvTitle: AppCompatTextView = root.findViewById(R.id.tv_title)
    val tvDescription: AppCompatTextView = root.findViewById(R.id.tv_description)
    val btnClose: MaterialButton = root.findViewById(R.id.btn_close)
    val btnVipCredits: MaterialButton = root.findViewById(R.id.btn_vip_credits)
}
