package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import app.databinding5.ToolbarOnlyBinding
import com.velvovan.app.R
import error.ErrorLayoutBinding
import viewmodel.BaseErrorViewModel

/**
 * A VIP campaign's page (activity_campaign_details): its toolbar, and the error state that stands in
 * for the page while it loads or fails (views by id).
 */
class ActivityCampaignDetailsBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {

    val toolbarInclude: ToolbarOnlyBinding = DataBindingUtil.bind(root.findViewById(R.id.toolbar_include))!!

    val contentInclude = ContentInclude(DataBindingUtil.bind(root.findViewById(R.id.error_container))!!)

    class ContentInclude(private val error: ErrorLayoutBinding) {
        val btnRetry get() = error.btnRetry
        val loadingContainer: View get() = error.root
        var viewModel: BaseErrorViewModel?
            get() = error.viewModel
            set(value) = error.setViewModel(value)
    }
}
