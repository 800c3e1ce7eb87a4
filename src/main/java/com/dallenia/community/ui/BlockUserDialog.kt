/*
 * Shows a bottom sheet whose texts are chosen from the "type" argument. The caller builds it with
 * newInstance, sets the listener, then shows it. The positive button passes the type to the
 * listener and dismisses; the negative button only dismisses. The listener is held only in memory,
 * so with none set, confirming just closes the sheet.
 */
package com.dallenia.community.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding4.BlockUserBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.style as StyleRes

/**
 * Asks to confirm blocking (type 1) or unblocking (type 0) a user; the confirmed type goes to the
 * listener.
 */
class BlockUserDialog : BottomSheetDialogFragment() {

    interface BlockUserListener {
        fun onActionConfirmed(actionType: Int)
    }

    /**
     * Null until setBlockUserListener is called; it is not part of the arguments.
     */
    private var listener: BlockUserListener? = null

    fun setBlockUserListener(listener: BlockUserListener) {
        this.listener = listener
    }

    override fun getTheme(): Int = StyleRes.ThemeOverlay_BottomSheetDialog_Rounded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<BlockUserBinding>(inflater, LayoutIds.action_buttons, container, false)
        // A missing "type" reads as 0, which gives the unblock texts; requireArguments throws if
        // the dialog was built without arguments.
        val type = requireArguments().getInt("type")
        // Only 1 selects the block texts. Any other value, for example 2, shows the unblock texts,
        // yet is still passed unchanged to the listener.
        val block = type == 1
        binding.titleText.setText(if (block) StringIds.community_block_user_title else StringIds.community_unblock_user_title)
        binding.subtitleText.setText(if (block) StringIds.community_block_user_message else StringIds.community_unblock_user_message)
        binding.positiveButton.setText(if (block) StringIds.community_block else StringIds.community_unblock)
        binding.positiveButton.setOnClickListener {
            listener?.onActionConfirmed(type)
            dismiss()
        }
        binding.negativeButton.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        /**
         * Builds the arguments bundle that onCreateView reads its type from.
         */
        fun newInstance(userId: Int, type: Int) = BlockUserDialog().apply {
            arguments = Bundle().apply {
                putInt("user_id", userId)
                putInt("type", type)
            }
        }
    }
}
