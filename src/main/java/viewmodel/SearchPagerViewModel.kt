package viewmodel

import androidx.lifecycle.ViewModel

/** The search screen's view model (SearchFragment), bound to its layout as viewModel. */
class SearchPagerViewModel : ViewModel()
