/*
 * Shows a to-do card with a styled action button and a vertical list of child rows. bindButton
 * sets the label and optional colours from the card's button data. bindList builds a fresh
 * controller and fills it with one row per to-do item. A button click opens the button's target
 * URL through TextLinkifier.
 */
package app.tracker.cards

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PagedModelController
import app.common2.TextLinkifier
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.google.android.material.button.MaterialButton
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.dallenia.trackerx.data.models.GenericTodoCardData

class GenericTodoCard(var cardData: GenericTodoCardData) : BaseRowItem() {

    private lateinit var listApi: PagedModelController

    override fun getLayoutId() = LayoutIds.row_generic_todo_view_model


    companion object {
        @JvmStatic
        fun bindButton(view: MaterialButton, vm: GenericTodoCard){
            // The button is always drawn in its activated state.
            view.setActivated(true)
            view.text = vm.cardData.data?.todoButton?.buttonLabel
            // Color.parseColor throws on a string it cannot parse, so a missing or invalid
            // buttonTextColor or buttonBgColor leaves the button's default colour in place.
            vm.cardData.data?.todoButton?.buttonTextColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }?.let {
                view.setTextColor(it)
            }
            vm.cardData.data?.todoButton?.buttonBgColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }?.let {
                val colorStateList = ColorStateList.valueOf(it)
                ViewCompat.setBackgroundTintList(view, colorStateList)
            }
        }

        @JvmStatic
        fun bindList(view: CustomRecyclerview, vm: GenericTodoCard){
            view.applyItemSpacing()
            // Child rows ignore clicks
            vm.listApi = PagedModelController { }
            view.bindListApi(vm.listApi)
            view.layoutManager = LinearLayoutManager(view.context,LinearLayoutManager.VERTICAL,false)
            vm.cardData.data?.todoList?.forEach {
                vm.listApi.appendModel(TodoChildRow(it))
            }
        }
    }

    fun onButtonClick(view: View){
        // Nothing happens if there is no button or no target URL. Otherwise the clicked view and
        // the URL go to TextLinkifier.
        cardData.data?.todoButton?.targetUrl?.let {
            TextLinkifier.onUrlSpanClicked(view,it)
        }
    }
}
