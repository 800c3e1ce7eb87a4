/*
 * Shows a bottom sheet listing pages, lets the user pick at most one, and hands the choice back to
 * the parent fragment. newInstance packs the page list, access token and request code into the
 * arguments, and onCreateView reads them, fills the recycler and wires the submit button. Each
 * bound row's checkbox reads and writes the shared selectedPage and selectedButton, so that
 * checking one box unchecks the previous one. On submit the chosen page and token go to the
 * parent's onActivityResult with the stored request code, and the dialog is dismissed.
 */
package app.pages

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import animation.loadImageWithTransitionNameDefault
import app.common2.createAdapter
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.socialconnect.data.FacebookPages
import socialbinding.FragmentPageConnectBinding
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.style as StyleIds
import com.velvovan.app.R.id as ViewIds

internal open class FacebookPageDialog : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentPageConnectBinding
    /**
     * Null while nothing is chosen. It is sent as the "DATA" extra on submit.
     */
    private var selectedPage: FacebookPages? = null
    /**
     * The checkbox that is currently checked, kept so that it can be unchecked when another row is
     * picked.
     */
    private var selectedButton: CompoundButton? = null
    /**
     * Stays 0 when the argument is missing, and is passed back unchanged on submit.
     */
    private var requestCode: Int = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_page_connect, container, false)
        requestCode = arguments?.getInt("requestCode") ?: 0
        // Expansion waits until the dialog is shown, once the sheet has been laid out and has a
        // height.
        dialog?.setOnShowListener {
            expandBottomSheet(it)
        }
        val list = arguments?.getParcelableArrayList<FacebookPages>("list")
        val token = arguments?.getString("TOKEN")
        // A missing list argument gives an empty list instead of failing.
        binding.recyclerView.createAdapter(list.orEmpty())
            .map(LayoutIds.layout_facebook_page, { true }) { page, position ->

                findViewById<ImageView>(ViewIds.img_page).loadImageWithTransitionNameDefault(
                    Glide.with(this@FacebookPageDialog),
                    page.pageImage
                )
                findViewById<TextView>(ViewIds.txt_page_name).text = page.pageName
                findViewById<TextView>(ViewIds.txt_fans).text =
                    "${getString(StringIds.vip_fan_count)}: ${page.fanCount}"
                findViewById<CheckBox>(ViewIds.chkbox)?.run {
                    // The old listener is removed so that setting isChecked during rebinding
                    // doesn't run the selection logic.
                    setOnCheckedChangeListener(null)
                    // The checked state comes from selectedPage, not from the recycled view, so a
                    // reused row shows the correct state for its new page.
                    isChecked = page == selectedPage
                    if (isChecked) selectedButton = this
                    else if (selectedButton === this) selectedButton = null
                    // The page is stored on the tag so the listener reads the page currently bound
                    // to this row.
                    setTag(StringIds.vip_data, page)
                    // Unchecking the previous box runs this listener again for that box with checked
                    // false, which clears selectedPage. The assignments below run after that, so
                    // the new choice wins. Unchecking the current box leaves selectedPage null.
                    setOnCheckedChangeListener { compoundButton, checked ->
                        selectedButton?.isChecked = false
                        selectedButton = compoundButton
                        selectedPage =
                            if (checked) compoundButton.getTag(StringIds.vip_data) as FacebookPages else null
                    }

                }

            }

        binding.submitButton.run {
            isActivated = true
            setOnClickListener {
                onSubmitClick(token, it)
            }
        }
        return binding.root
    }



    companion object Factory {
        /**
         * The argument keys must match the ones read in onCreateView.
         */
        fun newInstance(
            list: ArrayList<FacebookPages>,
            accessToken: String,
            requestCode: Int
        ): DialogFragment = FacebookPageDialog()
            .apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("list", list)
                    putInt("requestCode", requestCode)
                    putString("TOKEN", accessToken)
                }
            }
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val bottomSheet: FrameLayout? =
            (di as BottomSheetDialog).findViewById(ViewIds.design_bottom_sheet)
        val coordinatorLayout = bottomSheet?.parent as CoordinatorLayout
        val behaviour = BottomSheetBehavior.from(bottomSheet)
        // Setting the peek height to the sheet's full height makes it open fully instead of partly
        // collapsed.
        behaviour.peekHeight = bottomSheet.height
        coordinatorLayout.parent.requestLayout()
    }

    /**
     * RESULT_OK is sent even when no page is chosen, with a null "DATA" extra. If there is no
     * parent fragment, nothing is delivered but the dialog still closes.
     */
    private fun onSubmitClick(token: String?, view: View) {
        if (arguments != null) {
            val intent = Intent()
            intent.putExtra("DATA", selectedPage)
            intent.putExtra("TOKEN", token)
            parentFragment?.onActivityResult(requestCode, Activity.RESULT_OK, intent)
            dialog?.dismiss()
        }
    }

    override fun getTheme(): Int {
        // The theme is supplied here, so every instance of this dialog uses the rounded
        // bottom-sheet style.
        return StyleIds.ThemeOverlay_BottomSheetDialog_Rounded
    }
}
