/*
 * Resolves the terms screen's views by id once, at construction, and binds the toolbar and the
 * error container as included data bindings. It holds no state of its own.
 */
package app.vip.ui

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import app.databinding5.ToolbarOnlyBinding
import app.ui.binding.HandBinding
import com.velvovan.app.R
import error.ErrorLayoutBinding

/** A content creator job's terms (fragment_terms_condition): the terms page, the agree button and the error state (views by id). */
class TermsConditionBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    /**
     * Both bind calls need a view carrying a data binding at that id; a null result throws through
     * !!.
     */
    val toolbarLayout: ToolbarOnlyBinding = DataBindingUtil.bind(root.findViewById(R.id.toolbar_include))!!
    val errorView: ErrorLayoutBinding = DataBindingUtil.bind(root.findViewById(R.id.error_container))!!
    val lytWebView: View = root.findViewById(R.id.lyt_web_view)
    val webView: WebView = root.findViewById(R.id.web_view)
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)
    val bottomLayout: View = root.findViewById(R.id.bottom_layout)
    /**
     * The apply button and its progress bar are plain lookups; nothing here switches between them.
     */
    val btnApply: MaterialButton = root.findViewById(R.id.btn_apply)
    val progressBtn: ProgressBar = root.findViewById(R.id.progress_btn)
}
