/*
 * Shows a bottom sheet listing PinCodeInformation entries and reports the one the user picks.
 * newInstance puts the list into the arguments bundle, and onAttach reads it back. onViewCreated
 * hands the list to AreaPickerAdapter, whose callback passes the pick to the listener set through
 * setOnPinCodeSelected and then dismisses the sheet.
 */
package com.dallenia.ecommerce.address.ui.fragments

import address.list.AreaPickerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.ecommerce.address.models.PinCodeInformation
import app.databinding7.BottomSheetAddressPickerBinding
import theme.R

internal class PinCodeBottomSheet : BottomSheetDialogFragment() {
    /**
     * Inflated on first use, which happens when onCreateView returns its root.
     */
    private val binding by lazy { BottomSheetAddressPickerBinding.inflate(layoutInflater) }
    private var pinCodes: List<PinCodeInformation> = mutableListOf()
    private var onPinCodeSelected: ((PinCodeInformation) -> Unit)? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The sheet must be created through newInstance; without the pinCodes argument the !!
        // throws here.
        pinCodes = arguments?.getParcelableArrayList<PinCodeInformation>("pinCodes")!!.toList()
    }

    companion object {
        fun newInstance(options: List<PinCodeInformation>) = PinCodeBottomSheet().apply {
            arguments = Bundle().also {
                // The list is copied into an ArrayList because the bundle stores parcelable lists
                // only in that form.
                it.putParcelableArrayList("pinCodes", ArrayList(options))
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // If no listener has been set, a pick still dismisses the sheet.
        binding.recyclerView.adapter = AreaPickerAdapter(pinCodes) {
            onPinCodeSelected?.invoke(it)
            dismiss()
        }
    }

    /**
     * Set the listener
     */
    fun setOnPinCodeSelected(block: (PinCodeInformation) -> Unit) {
        onPinCodeSelected = block
    }

    override fun getTheme() = R.style.ThemeOverlay_BottomSheetDialog_Rounded
}
