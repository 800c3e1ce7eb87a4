/*
 * Loads the tracker feed for a subclass's tracker type and shows it as card rows in a recycler. It
 * also saves checklist items ticked on those cards. onViewCreated observes fetchCards, turns each
 * successful value into rows through TrackerCardListBuilder, and swaps them into the observable
 * list that the adapter watches. The fragment passes itself to the builder as the checklist
 * listener. As a result onItemAction receives item toggles, posts them through CheckListViewModel,
 * and reports success back to the card's callback.
 */
package com.dallenia.tracker.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapter.ObservableListAdapter
import app.base3.BaseFragment
import app.common2.ConsumableValue
import base.BaseRowItem
import checklist.viewmodel.CheckListViewModel
import checklist2.CheckListItemListener
import checklist2.ToggleCallback
import com.dallenia.checklist.data.models.CheckListItem
import com.velvovan.app.R
import resource.Resource
import resource.Success
import tracker.TrackerViewModel
import tracker.cards.TrackerCardListBuilder
import tracker.cards.TrackerFeed2
import app.prefs.TickledPrefs as UserPrefs

/**
 * A tracker tab: the tracker feed's cards for its tracker type, as rows built by
 * TrackerCardListBuilder; a checklist card's item ticked here is saved as the checklist screen saves it.
 */
abstract class TrackerCardsFragment : BaseFragment(), CheckListItemListener {
    /**
     * Subclasses set it, and it picks both the feed query and the type sent with checklist
     * updates.
     */
    abstract val trackerType: String
    val rows = ObservableArrayList<BaseRowItem>()

    /**
     * Open so a subclass can load cards another way; the default asks for
     * tracker/feed?type=<trackerType>.
     */
    open fun fetchCards(): MutableLiveData<ConsumableValue<Resource<TrackerFeed2>>> =
        TrackerViewModel().fetchTrackerFeed("tracker/feed?type=$trackerType")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tracker_cards, container, false).also {
            it.findViewById<RecyclerView>(R.id.tracker_cards).adapter = ObservableListAdapter(rows)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fetchCards().observe(viewLifecycleOwner) { value ->
            val feed = (value.take() as? Success<TrackerFeed2>)?.data ?: return@observe
            // Clearing first makes each new feed replace the cards instead of adding to them.
            rows.clear()
            rows.addAll(
                TrackerCardListBuilder(trackerType, null, feed.items, this, null, null, null, null, null, null)
                    .buildCardList()
            )
        }
    }

    override fun onItemAction(item: CheckListItem, callback: ToggleCallback?, action: String) {
        val update = ViewModelProvider(this)[CheckListViewModel::class.java]
        // Dropping earlier observers keeps one callback per tap, so an earlier toggle's observer
        // does not fire again on the next result.
        update.updateResult.removeObservers(viewLifecycleOwner)
        update.updateResult.observe(viewLifecycleOwner) { if (it.take() is Success) callback?.onToggled(item.checked) }
        // Only the second element of buildUpdate's pair is sent; the last kid id goes as a string.
        update.sendUpdate(update.buildUpdate(trackerType, UserPrefs.getLastKidId(requireContext()).toString(), item).second)
    }
}
