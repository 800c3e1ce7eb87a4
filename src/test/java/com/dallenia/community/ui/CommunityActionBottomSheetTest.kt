/*
 * Robolectric tests of the community action sheet and its rows. The first builds the sheet from
 * two actions and a card type, records what the listener receives, lays the list out by hand so
 * row holders exist, taps the second row, and expects the card type, that action's type and a
 * dismissed sheet. The second binds one row binding to two CommunityActionRow items in turn and
 * checks that both the shown text and the click follow the latest item.
 */
package com.dallenia.community.ui

import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.community.rows.CommunityActionRow
import app.ids.BR
import app.ui.binding4.TitleRowBinding
import base.BaseRowItem
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommunityActionBottomSheetTest {

    @Test
    fun aTappedActionReachesTheListenerWithTheCardTypeAndTheSheetCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val report = ParentTownNewActions(type = "report", title = "Report")
        val hide = ParentTownNewActions(type = "hide", title = "Hide")
        // Each callback adds the card type and then the action type, so one tap yields exactly two
        // entries in that order.
        val chosen = ArrayList<String?>()
        val sheet = CommunityActionBottomSheet.newInstance(arrayListOf(report, hide), "comment")
        sheet.setListener(object : CommunityActionBottomSheet.ActionListener {
            override fun onCommunityActionSelected(cardType: String?, action: ParentTownNewActions, filter: BaseRowItem?) {
                chosen.add(cardType)
                chosen.add(action.type)
            }
        }, null)
        sheet.show(activity.supportFragmentManager, CommunityActionBottomSheet.tagName)
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // With a 1080 by 1920 frame, the list creates row holders, so position 1 resolves to the
        // second action's row instead of null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Adapter position 1 is the "hide" action, the second in the list passed to newInstance.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Hide", row.findViewById<TextView>(R.id.sub_title).text.toString())

        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Expected order: the card type given to newInstance, then the tapped action's type.
        assertEquals(listOf("comment", "hide"), chosen)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aRowBoundToAnotherActionShowsAndSendsThatAction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chosen = ArrayList<String?>()
        val listener = object : CommunityActionRow.CommunityActionListener {
            override fun onCommunityActionSelected(parentTownActions: ParentTownNewActions) {
                chosen.add(parentTownActions.type)
            }
        }
        val row = DataBindingUtil.inflate<TitleRowBinding>(LayoutInflater.from(activity), R.layout.row_community_action, null, false)
        row.setVariable(BR.item, CommunityActionRow(ParentTownNewActions(type = "report", title = "Report"), listener))
        // executePendingBindings applies the variable at once; rebinding the same binding to a
        // second item is what the assertions check, that the newer text and click target replace
        // the first.
        row.executePendingBindings()
        row.setVariable(BR.item, CommunityActionRow(ParentTownNewActions(type = "hide", title = "Hide"), listener))
        row.executePendingBindings()

        assertEquals("Hide", row.subTitle.text.toString())
        row.root.performClick()
        // Only "hide" is recorded, so the click reaches the second item's action and never the
        // first.
        assertEquals(listOf("hide"), chosen)
    }
}
