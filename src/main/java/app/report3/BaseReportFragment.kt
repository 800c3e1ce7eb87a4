package app.report3

import app.base2.BaseRecyclerFragment

/**
 * The list screen base of ReportFragment: the shared recycler page. Its reasons come in one page,
 * so reaching the list's end asks for nothing more; the first ask shows the loading row.
 */
abstract class BaseReportFragment : BaseRecyclerFragment() {
    override fun loadIfNeeded() {
        if (viewModel.canLoad()) showLoading()
    }
}
