/*
 * Builds the checklist tab lists as CheckListTabModel lists. One tab list comes from server
 * snippet cards and is typed "baby". The other is a fixed run of pregnancy weeks typed "pregnant".
 * Both copy the given category and item ids into every tab.
 */
package app.checklist4

import android.content.Context
import com.velvovan.app.R.string as StringRes
import com.dallenia.checklist.data.models.CheckListTabModel
import com.dallenia.checklist.data.models.SnippetCard

object CheckListTabFactory {

    /**
     * Makes one tab per snippet, in list order. A null list gives an empty result. A snippet with
     * a null visibleWeek, durationType or durationValue throws at its !!.
     */
    fun createTabsFromSnippets(
        categoryId: String,
        itemId: String,
        list: ArrayList<SnippetCard>?
    ): ArrayList<CheckListTabModel> {
        val tabs = ArrayList<CheckListTabModel>()
        list?.forEach {
            tabs.add(
                CheckListTabModel(
                    tabName = it.visibleWeek!!,
                   duration = it.durationType!!,
                    sequence = it.durationValue!!,
                    type = "baby",
                    categoryId = categoryId,
                    itemID = itemId
                )
            )
        }
        return tabs
    }

    fun createWeekTabs(context: Context?, categoryId: String, itemId: String): ArrayList<CheckListTabModel> {
        val tabs = ArrayList<CheckListTabModel>()

        context?.let {
            // Weeks 1 to 42 inclusive give 42 tabs; week 3 gets the localized week label followed
            // by " 3" and sequence 3. A null context skips the loop and returns an empty list.
            IntRange(1, 42).forEach { eachWeek ->
                tabs.add(
                    CheckListTabModel(
                        tabName = "${context.getString(StringRes.tracker_kick_counter_week)} $eachWeek",
                        duration = "week",
                        sequence = eachWeek,
                        type = "pregnant",
                        categoryId = categoryId,
                        itemID = itemId
                    )
                )
            }
        }
        return tabs
    }
}
