package com.dallenia.app.contest.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasharing.DataSharingRepository
import kotlinx.coroutines.launch

/** The contest detail screen's state kept across its views. */
class ContestViewModel : ViewModel() {

    /** Sends the answer given in the data-sharing popup (1: share) to the server, which keeps it. */
    fun markPopupShown(context: Context, state: Int) {
        val appContext = context.applicationContext
        viewModelScope.launch { DataSharingRepository().updateDataSharingState(appContext, state) }
    }
}
