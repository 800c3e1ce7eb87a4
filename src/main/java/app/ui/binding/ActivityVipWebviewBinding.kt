package app.ui.binding

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import app.databinding5.ToolbarOnlyBinding
import com.velvovan.app.R
import error.ErrorLayoutBinding

/** A VIP web page (activity_vip_webview): its toolbar, the page and its error state (views by id). */
class ActivityVipWebviewBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {

    val toolbarLayout: ToolbarOnlyBinding = DataBindingUtil.bind(root.findViewById(R.id.toolbar_include))!!

    val errorLayout: ErrorLayoutBinding = DataBindingUtil.bind(root.findViewById(R.id.error_container))!!

    val contentLayout: View = root.findViewById(R.id.content_layout)

    val webView: WebView = root.findViewById(R.id.web_view)
}
