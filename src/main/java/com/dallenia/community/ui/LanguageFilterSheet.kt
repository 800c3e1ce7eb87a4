/*
 * Bottom sheet that lists languages for filtering and passes the chosen language code on to a
 * FilterListener. onViewCreated binds a PagedModelController to the recycler view, adds a header
 * row, then adds one LanguageOptionRow per language name, with the sheet itself as the row's
 * listener. A tap reaches onLanguageSelected, which forwards the code to the listener stored by
 * setLanguageListener; if none is set, the choice goes nowhere.
 */
package com.dallenia.community.ui

import app.adapter.PagedModelController
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.velvovan.app.R.array as ArrayIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.style as ThemeIds
import com.velvovan.app.R.id as ViewIds
import app.community.rows.EditLanguageHeaderModel
import app.community.rows.LanguageOptionRow

class LanguageFilterSheet : BottomSheetDialogFragment(), LanguageOptionRow.LanguageListener {

    companion object {
        fun newInstance(): LanguageFilterSheet =
            LanguageFilterSheet()
    }

    private var recyclerView: CustomRecyclerview? = null
    private var languageAdapter: PagedModelController? = null
    /**
     * A plain field that is not saved with the fragment's state, so a recreated sheet has null
     * here until the caller sets it again.
     */
    private var listener: FilterListener? = null

    override fun getTheme() =
        ThemeIds.ThemeOverlay_BottomSheetDialog_Rounded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.bottomsheet_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(ViewIds.recyclerView)
        val adapter = PagedModelController { }
        languageAdapter = adapter
        recyclerView?.bindListApi(adapter)
        recyclerView?.applyItemSpacing()
        context?.run {
            resources?.run {
                val languagesText = getStringArray(ArrayIds.community_profile_language_array)
                val langCodes = getStringArray(ArrayIds.community_profile_lang_codes_array)
                languageAdapter?.appendModel(EditLanguageHeaderModel())
                // Names and codes are parallel arrays matched by index, so the third name gets
                // langCodes[2], and the code array must be at least as long as the name array.
                languagesText.forEachIndexed { i, text ->
                    languageAdapter?.appendModel(LanguageOptionRow(text, langCodes[i], this@LanguageFilterSheet))
                }
            }
        }
        // Clears the root view's own background, leaving the sheet's look to the rounded dialog
        // theme from getTheme.
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    fun setLanguageListener(listener: FilterListener) {
        this.listener = listener
    }

    override fun onLanguageSelected(languageCode: String) {
        listener?.onFilterLanguageSelected(languageCode)
    }

    interface FilterListener {
        fun onFilterLanguageSelected(languageCode: String)
    }
}
