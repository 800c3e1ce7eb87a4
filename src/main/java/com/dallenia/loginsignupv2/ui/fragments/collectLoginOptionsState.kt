/*
 * Wires three LoginOptionsViewModel flows to LoginOptionsFragment callbacks, each collected in its
 * own coroutine launched in the receiver scope, so all three stop when that scope is cancelled.
 */
package com.dallenia.loginsignupv2.ui.fragments

import com.dallenia.loginsignupv2.viewmodels.LoginOptionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun CoroutineScope.collectLoginOptionsState(
    model: LoginOptionsViewModel,
    fragment: LoginOptionsFragment,
) {
    model.showProgress.onEach {
        if (it) {
            fragment.showProgressDialog()
        } else {
            fragment.dismissProgressDialog()
        }
    }.launchIn(this)
    // Events reach the fragment one at a time, in emission order.
    model.uiEvents.onEach {
        fragment.handleEvent(it)
    }.launchIn(this)
    model.isTNConditionAccepted.onEach {
        fragment.isTNCStatusChanged(it)
    }.launchIn(this)
}
