/*
 * Shows a sheet with a header row for healing mode, the current pregnancy or an add-pregnancy
 * prompt, followed by an add-kid row and one profile row per kid. `newInstance` stores the kids
 * list in the arguments, `onAttach` reads it back, and `onViewCreated` builds both sections once
 * the views from `onCreateView` exist. Header and row taps either report a choice to the
 * `ActionListener` given through `setListener`, or start an edit screen through the parent
 * `TrackerControllerFragment`. Most taps then ask that parent to close the top sheet, so the
 * parent is the one that dismisses it.
 */
package com.dallenia.tracker.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.resources2.CymeVioAnalytics
import animation.loadBlurredImageDefaults
import app.engine.database.tracker.KidsEntity
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.dallenia.tracker.R
import com.dallenia.tracker.ui.AddEditKidActivity
import com.dallenia.tracker.ui.UpdateHealingModeStatusActivity
import dao2.TrackerDao
import databinding.KidProfileBinding
import app.prefs.TickledPrefs as AppPrefs
import app.util.storage.DatabaseProvider
import app.common2.NetworkUtils
import app.common2.ToastHelper
import java.text.SimpleDateFormat
import java.util.Locale

class AddPregnancyChildSheet : DialogFragment() {

    /**
     * Callback for the host. `onActionSelected` gets "baby" with the kid's id, or "healing" or
     * "pregnant" with a null id. `onClose` is called only from the close button.
     */
    interface ActionListener {
        fun onClose()
        fun onActionSelected(action: String, id: Int?)
    }

    companion object {

        /**
         * Create new Instance
         */
        fun newInstance(kidList: List<KidsEntity>?): AddPregnancyChildSheet {
            // A null list is stored as a null entry under "kidsList". `onAttach` turns that into
            // an empty list, so only the add-kid row is shown. The list is copied into an
            // `ArrayList` because `putParcelableArrayList` accepts only that type.
            val args = Bundle()
            val fragment = AddPregnancyChildSheet()
            args.putParcelableArrayList("kidsList", kidList?.let { ArrayList(it) })
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null unless this sheet is hosted inside a `TrackerControllerFragment`. In that case every
     * `closeTopSheet` call is skipped, and so is every kid edit or add screen started through it.
     */
    private var trackerFragment: TrackerControllerFragment? = null
    private var closeButton: AppCompatImageView? = null
    private var pregnancyLayout: LinearLayout? = null
    private var kidsLayout: LinearLayout? = null
    private var container: LinearLayoutCompat? = null
    private var listener: ActionListener? = null
    private var pregnancyTitle: AppCompatTextView? = null
    var preferences: TrackerDao? = null
    private var kidsList: ArrayList<KidsEntity> = ArrayList()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A plain type check followed by a cast, so any other parent leaves the field null instead
        // of throwing.
        trackerFragment =
            if (parentFragment is TrackerControllerFragment) parentFragment as TrackerControllerFragment? else null
        // Read here rather than in `onCreateView`, so the list is ready before `onViewCreated`
        // populates the rows.
        kidsList = arguments?.getParcelableArrayList<KidsEntity>("kidsList") ?: ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_add_prgnancy_child_top_sheet, container, false
        )
        preferences = DatabaseProvider.buildDatabase(requireContext()).trackerDao()
        pregnancyLayout = rootView.findViewById(R.id.lyt_pregnancy)
        kidsLayout = rootView.findViewById(R.id.lyt_kids)
        this.container = rootView.findViewById(R.id.container)
        closeButton = rootView.findViewById(R.id.btn_close)
        pregnancyTitle = rootView.findViewById(R.id.txt_pregnancy)
        // The close button does not dismiss the sheet itself. It only tells the listener, and
        // without a listener the tap does nothing.
        closeButton?.setOnClickListener { v: View? ->
            listener?.onClose()
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addHeaderRow()
        populateKidsList(kidsList)
    }

    /**
     * Picks one header row by precedence: a non-empty healing loss date wins, then a non-empty due
     * date, otherwise the add-pregnancy prompt. Rows are inflated against `kidsLayout` for layout
     * params but with `attachToRoot` false, and then added to `pregnancyLayout`. The title text is
     * changed only in the first two branches, so the prompt keeps the layout's default title.
     */
    private fun addHeaderRow() {
        // Clears any earlier header so a repeat call shows a single row.
        pregnancyLayout?.removeAllViews()
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (!TextUtils.isEmpty(AppPrefs.getHealingLossDate(requireContext()))) {
            pregnancyTitle?.text = resources.getString(R.string.tracker_lbl_healing)
            val v = inflater.inflate(R.layout.row_healing, kidsLayout, false)
            val txtLeave = v.findViewById<MaterialButton>(R.id.txt_leave)
            pregnancyLayout?.addView(v)
            v.setOnClickListener { v: View? -> onHealingClick(v) }
            // The leave button has its own listener, so tapping it runs `onHealingLeaveClick`
            // instead of the row's `onHealingClick`.
            txtLeave.setOnClickListener { v: View? -> onHealingLeaveClick(v) }
        } else {
            val dueDate = AppPrefs.getDueDate(requireContext())
            if (!TextUtils.isEmpty(dueDate)) {
                pregnancyTitle?.text = resources.getString(R.string.tracker_tracker_lbl_pregnancy)
                val cymeVioBinding =
                    DataBindingUtil.inflate<KidProfileBinding>(inflater, R.layout.row_preg_kid_profile, kidsLayout, false)
                cymeVioBinding.nameText.text = getString(R.string.tracker_baby)
                cymeVioBinding.txtAdd.setImageResource(R.drawable.ic_pregnancy_placeholder)
                cymeVioBinding.txtAdd.setBackgroundResource(R.drawable.ring_2dp)
                // Converts the stored "yyyy-MM-dd" text into "dd MMM yyyy" in the default locale.
                // A stored value in any other form makes `parse` throw `ParseException` while the
                // view is being built.
                val dob = getString(R.string.tracker_lbl_due_date) + ": " + SimpleDateFormat(
                    "dd MMM yyyy", Locale.getDefault()
                ).format(
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).parse(dueDate)
                )
                cymeVioBinding.dobText.text = dob
                pregnancyLayout?.addView(cymeVioBinding.root)
                cymeVioBinding.root.setOnClickListener { v: View? -> onPregnantClick(v) }
                // The row body reports "pregnant" to the listener, while the action view opens the
                // pregnancy profile editor.
                cymeVioBinding.actionView.setOnClickListener { v: View? -> onPregnancyRowActionClick(v) }
            } else {
                val v = inflater.inflate(R.layout.row_add_preg_kid_profile, kidsLayout, false)
                v.findViewById<AppCompatTextView>(R.id.txt_add_profile)
                    .text = getString(R.string.community_lbl_add_pregnancy_profile)
                pregnancyLayout?.addView(v)
                v.setOnClickListener { v: View? -> onAddPregnancyClick(v) }
            }
        }
    }

    private fun populateKidsList(kidsList: ArrayList<KidsEntity>) {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The add row is inflated before the clear, then added first, so it always sits above the
        // kids, which follow in list order.
        val addKidView = inflater.inflate(R.layout.row_add_preg_kid_profile, kidsLayout, false)
        kidsLayout?.removeAllViews()
        addKidView.setOnClickListener { v: View? -> onAddKidClick(v) }
        kidsLayout?.addView(addKidView)
        for (kid in kidsList) {
            val cymeVioBinding =
                DataBindingUtil.inflate<KidProfileBinding>(inflater, R.layout.row_preg_kid_profile, kidsLayout, false)
            cymeVioBinding.nameText.text = kid.name
            // A kid without a birth date shows the entry hint, and tapping that row later is sent
            // to the edit action (see `onKidRowClick`).
            if (TextUtils.isEmpty(kid.dob)) {
                cymeVioBinding.dobText.text = getString(R.string.community_edit_profile_hint_enter_birth_date)
            } else {
                // Unlike the pregnancy header, this uses "d MMM yyyy", so single-digit days have
                // no leading zero. The same `ParseException` applies to a `dob` not in
                // "yyyy-MM-dd" form.
                val dob = (getString(R.string.community_edit_profile_birth_date) + ": " + SimpleDateFormat(
                    "d MMM yyyy", Locale.getDefault()
                ).format(
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).parse(kid.dob)
                ))
                cymeVioBinding.dobText.text = dob
            }
            if (TextUtils.isEmpty(kid.image)) {
                cymeVioBinding.txtAdd.setImageResource(R.drawable.ic_kid_placeholder)
                cymeVioBinding.txtAdd.setBackgroundResource(R.drawable.ring_2dp)
            } else {
                // `Glide.with(this)` ties the image request to this fragment's lifecycle, so
                // loading stops when the sheet is destroyed.
                cymeVioBinding.txtAdd.loadBlurredImageDefaults(Glide.with(this), kid.image)
            }
            // Attaches the kid entity to the action view under the `R.id.action0` key.
            cymeVioBinding.actionView.setTag(R.id.action0, kid)
            TextViewCompat.setTextAppearance(cymeVioBinding.nameText, R.style.Subtitle1)
            cymeVioBinding.actionView.setOnClickListener { v: View? -> onEditKidClick(v, kid) }
            cymeVioBinding.root
                .setOnClickListener { v: View? -> onKidRowClick(v, kid, cymeVioBinding) }
            kidsLayout?.addView(cymeVioBinding.root)
        }
        kidsLayout?.invalidate()
    }

    /**
     * Offline shows only a toast. A kid with no birth date is redirected through `performClick` to
     * `onEditKidClick`, which opens the editor and closes the sheet. Otherwise "baby" and the kid
     * id go to the listener. The sheet is closed in every case, so the no-birth-date path calls
     * `closeTopSheet` twice.
     */
    private fun onKidRowClick(v: View?, kid: KidsEntity, cymeVioBinding: KidProfileBinding) {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                Toast.LENGTH_LONG
            )
        } else if (kid.dob.isNullOrEmpty()) {
            cymeVioBinding.actionView.performClick()
        } else {
            listener?.onActionSelected("baby", kid.kidId)
        }
        trackerFragment?.closeTopSheet()
    }

    private fun onEditKidClick(v: View?, kid: KidsEntity) {
        // The editor opens only when the parent fragment is attached and the kid has an id. It is
        // started through the parent, so request code 701 returns to `TrackerControllerFragment`.
        // The sheet is closed and analytics are recorded even when nothing was started.
        if (trackerFragment?.context != null) {
            kid.kidId?.let { kidId ->
                trackerFragment?.startActivityForResult(
                    AddEditKidActivity.newIntent(
                        requireContext(),
                        kidId,
                        false,
                        "tracker_cymeVio"
                    ), 701
                )
            }
        }
        trackerFragment?.closeTopSheet()
        CymeVioAnalytics.trackEditCymeVio("tracker_cymeVio")
    }

    private fun onAddKidClick(v: View?) {
        trackerFragment?.context.let {
            // Id -1 opens the editor for a new kid, and request code 700 separates this result
            // from the 701 edit result in the parent.
            trackerFragment?.startActivityForResult(
                AddEditKidActivity.newIntent(
                    requireContext(),
                    -1,
                    false,
                    "tracker_cymeVio"
                ), 700
            )
        }
        trackerFragment?.closeTopSheet()
        CymeVioAnalytics.trackAddCymeVio("tracker_cymeVio")
    }

    /**
     * Must be called by the host before the user taps. Without a listener, the close button and
     * all "baby", "healing" and "pregnant" choices have no effect beyond closing the sheet.
     */
    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * Same offline gate as the kid rows. The sheet closes whether or not the listener was told.
     */
    private fun onHealingClick(v: View?) {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                Toast.LENGTH_LONG
            )
        } else {
            listener?.onActionSelected("healing", null)
        }
        trackerFragment?.closeTopSheet()
    }

    private fun onAddPregnancyClick(v: View?) {
        // Uses a safe cast on `parentFragment` rather than the cached `trackerFragment`, with the
        // same result: any other parent does nothing.
        val parent = parentFragment as? TrackerControllerFragment
        parent?.editPregnancyProfile()
        parent?.closeTopSheet()
    }

    private fun onPregnancyRowActionClick(v: View?) {
        // Behaves exactly like `onAddPregnancyClick`, since both the add prompt and an existing
        // pregnancy row go to the same profile editor.
        val parent = parentFragment as? TrackerControllerFragment
        parent?.editPregnancyProfile()
        parent?.closeTopSheet()
    }

    private fun onPregnantClick(v: View?) {
        // Needs a connection before reporting "pregnant", and closes the sheet either way.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                Toast.LENGTH_LONG
            )
        } else {
            listener?.onActionSelected("pregnant", null)
        }
        trackerFragment?.closeTopSheet()
    }

    private fun onHealingLeaveClick(v: View?) {
        // Starts from this fragment rather than the parent and has no network check, so it works
        // offline.
        startActivity(UpdateHealingModeStatusActivity.createIntent(requireContext()))
        trackerFragment?.closeTopSheet()
    }
}
