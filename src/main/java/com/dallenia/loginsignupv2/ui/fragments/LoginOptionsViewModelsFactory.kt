/*
 * Picks the ViewModelProvider.Factory for view model creation, preferring the lazily resolved
 * owner's default factory and falling back to the fragment's own default factory when the owner
 * offers none.
 */
package com.dallenia.loginsignupv2.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class LoginOptionsViewModelsFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
}
