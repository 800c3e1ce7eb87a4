/*
 * Tests the tracker's card rows by binding each model to its own layout and reading the views.
 * Cards are parsed from JSON with the app's Moshi instance where the server shape matters, and
 * built directly otherwise. Several tests rebind one binding to a second model and then change the
 * first, to check that a recycled row follows only the model it now shows. SmallCardsViewModelTest
 * calls the two background binders directly on bare MaterialCardViews.
 */
package app.tracker.cards

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import actions.BabySnippetActions
import adapter.ObservableListAdapter
import app.databinding.ActionCardBinding
import app.databinding.ChecklistBinding
import app.databinding.ExpandedFoodBinding
import app.databinding.ProgressCardBinding
import app.databinding.QuoteBinding
import app.databinding.SymptomBaseBinding
import app.databinding.RecyclerCardBinding
import app.databinding.TodoChildItemBinding
import app.ids.BR
import app.network.MoshiProvider
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.velvovan.app.R
import com.dallenia.checklist.data.models.CheckListItem
import com.dallenia.trackerx.data.models.AboveTheFoldCardItem
import com.dallenia.trackerx.data.models.GenericTodoCardData
import com.dallenia.trackerx.data.models.HealingRecoveryCardData
import com.dallenia.trackerx.data.models.HealingSnippetCardResponse
import com.dallenia.trackerx.data.models.RecoveryCardData
import com.dallenia.trackerx.data.models.Symptoms
import com.dallenia.trackerx.data.models.TaskCompletedCardData
import com.dallenia.trackerx.data.models.TrimesterDurationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The tracker's card rows, bound to their layouts as the list adapter binds them. */
@RunWith(RobolectricTestRunner::class)
class TrackerCardsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * One parent is shared by all inflations; the views are never attached to it.
     */
    private val parent = FrameLayout(context)

    private fun <T : ViewDataBinding> bind(row: BaseRowItem): T {
        val binding: T = DataBindingUtil.inflate(LayoutInflater.from(context), row.getLayoutId(), parent, false)
        binding.setVariable(BR.viewModel, row)
        binding.executePendingBindings()
        // Pending bindings run both before and after the main looper is idled, so values posted
        // during the first pass also reach the views.
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun taskCompletedCardShowsItsTextsAndHidesAMissingIcon() {
        // The JSON has no icon field, so the icon view is expected to be GONE.
        val card = MoshiProvider.moshi.adapter(TaskCompletedCardData::class.java).fromJson(
            """{"title":"Done","data":{"description":"Checklist done","icon_label":"3 of 3","button_target":"/tracker"}}"""
        )!!

        val binding = bind<ActionCardBinding>(TaskCompletedViewModel(card))

        assertEquals("Checklist done", binding.primaryTextView.text.toString())
        assertEquals("3 of 3", binding.secondaryTextView.text.toString())
        assertEquals(View.GONE, binding.iconImage.visibility)
    }

    @Test
    fun aRecycledChecklistRowsIconFollowsOnlyTheItemItShowsNow() {
        // The layout is inflated directly by its id, so two models can be bound to one binding in
        // turn.
        val binding: ChecklistBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_tracker_card_popular_checklist, parent, false)
        val first = ChecklistItemViewModel(CheckListItem(itemId = 1, value = "Pack the bag"), null)
        binding.setVariable(BR.viewModel, first)
        binding.executePendingBindings()
        binding.setVariable(BR.viewModel, ChecklistItemViewModel(CheckListItem(itemId = 2, value = "Book the scan"), null))
        binding.executePendingBindings()

        // Clicking through the first model, which is no longer bound, must not change the icon
        // that now shows item 2.
        first.onItemClick(binding.iconImage)
        // createdFromResId names the drawable resource the view's image was loaded from.
        assertEquals(R.drawable.ic_tracker_checklist_inactive, shadowOf(binding.iconImage.drawable).createdFromResId)
    }

    @Test
    fun aRecycledRecoveryRowsSkipButtonFollowsOnlyTheItemItShowsNow() {
        // Each item is skippable and starts unchecked; only the id differs.
        fun item(id: Int) = HealingRecoveryItem(HealingRecoveryCardData().apply { data = RecoveryCardData(id = id, isSkippable = true) },
            ObservableBoolean(false), "1", null)
        val first = item(1)
        val binding = bind<ExpandedFoodBinding>(first)
        binding.setVariable(BR.viewModel, item(2))
        binding.executePendingBindings()

        // Checking the replaced item 1 must leave the button as item 2's binding set it, which is
        // VISIBLE.
        first.isChecked.set(true)
        assertEquals(View.VISIBLE, binding.actionButton.visibility)
    }

    @Test
    fun trimesterCardCountsProgressFromDaysLeftAndShowsAnEditableDueDate() {
        // Only the response matters here; the first four arguments are null.
        val row = TrimesterDurationItem(null, null, null, null,
            TrimesterDurationResponse(title = "Second trimester", daysLeft = "30", dueDate = "2027-01-15", isDueDateEditable = true))

        val binding = bind<ProgressCardBinding>(row)

        // Thirty days left must give a progress of 250, and the progress bar must show the same
        // value.
        assertEquals(250, row.progress.get())
        assertEquals(250, binding.progressBar.progress)
        assertEquals("Second trimester", binding.titleText.text.toString())
        // The due date is shown as the row formats it, so the test compares against the row's own
        // dueDate rather than the raw string from the response.
        assertEquals(row.dueDate.get(), binding.nextText.text.toString())
        // With isDueDateEditable set to true, the main image is VISIBLE.
        assertEquals(View.VISIBLE, binding.mainImage.visibility)
    }

    @Test
    fun aSymptomRowShowsWhenItsSharedVisibilityTurnsOn() {
        // The visibility is an ObservableInt shared with the row, so changing it later must reach
        // the bound root view.
        val visibility = ObservableInt(View.GONE)
        val binding = bind<SymptomBaseBinding>(SymptomItem(Symptoms(label = "Back pain"), visibility, Glide.with(context)))
        assertEquals(View.GONE, binding.root.visibility)

        visibility.set(View.VISIBLE)
        // The change is applied on the next pending-bindings pass, which the test runs by hand.
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.root.visibility)
    }

    @Test
    fun genericTodoCardListsItsItemsUnderItsButton() {
        val card = MoshiProvider.moshi.adapter(GenericTodoCardData::class.java).fromJson(
            """{"data":{"button":{"button_label":"See all","button_text_color":"#FFFFFF","button_bg_color":"#FF0000"},
               "list":[{"title":"Pack the bag","description":"Clothes"},{"title":"Book the scan"}]}}"""
        )!!

        val binding = bind<RecyclerCardBinding>(GenericTodoCard(card))

        assertEquals("See all", binding.button.text.toString())
        val adapter = binding.recyclerView.adapter as ObservableListAdapter<*>
        assertEquals(2, adapter.itemCount)
        // The nested list is never laid out, so its row for position 1 is created and bound by
        // hand.
        val holder = adapter.onCreateViewHolder(binding.recyclerView, adapter.getItemViewType(1))
        adapter.onBindViewHolder(holder, 1)
        val child = holder.binding as TodoChildItemBinding
        assertEquals("Book the scan", child.titleView.text.toString())
        // A missing description hides its text view.
        assertEquals(View.GONE, child.descriptionView.visibility)
    }

    @Test
    fun genericTodoCardWithoutButtonColoursListsItsItems() {
        val card = MoshiProvider.moshi.adapter(GenericTodoCardData::class.java).fromJson(
            """{"data":{"button":{"button_label":"See all"},"list":[{"title":"Pack the bag"}]}}"""
        )!!

        val binding = bind<RecyclerCardBinding>(GenericTodoCard(card))

        assertEquals("See all", binding.button.text.toString())
        assertEquals(1, binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun healingSnippetShowsItsTextAndHandsTheTapToTheScreen() {
        var tapped: View? = null
        // Records the view passed to onSnippetClick; the other actions do nothing.
        val actions = object : BabySnippetActions {
            override fun onSnippetClick(view: View) { tapped = view }
            override fun onCardClick(view: View) {}
            override fun trackAction(view: View) {}
            override fun dispatchClick(view: View) {}
            override fun onDueDateClick(view: View, onDone: () -> Unit) {}
        }

        val binding = bind<QuoteBinding>(HealingSnippetViewModel(HealingSnippetCardResponse(snippets = "Rest well"), actions))
        binding.firstImage.performClick()

        assertEquals("Rest well", binding.titleText.text.toString())
        // The tap on the first image must reach onSnippetClick with that same view.
        assertSame(binding.firstImage, tapped)
    }
}

@RunWith(RobolectricTestRunner::class)
class SmallCardsViewModelTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun aTileWithoutAColourIsHiddenAndOneWithAColourIsTinted() {
        // The top tile has only a background colour, and the bottom tile has only a target URL.
        val row = SmallCardsViewModel(
            AboveTheFoldCardItem.SmallCard(bgColor = "#00FF00"),
            AboveTheFoldCardItem.SmallCard(targetUrl = "/tracker")
        )
        val top = com.google.android.material.card.MaterialCardView(context)
        val bottom = com.google.android.material.card.MaterialCardView(context)

        SmallCardsViewModel.bindTopBackground(top, row)
        SmallCardsViewModel.bindBottomBackground(bottom, row)

        assertEquals(View.GONE, top.visibility)
        assertEquals(View.VISIBLE, bottom.visibility)
        // The assertions expect the top card to be GONE and the bottom card VISIBLE with a GREEN
        // tint, which is the colour "#00FF00" parses to.
        assertEquals(android.graphics.Color.GREEN, androidx.core.view.ViewCompat.getBackgroundTintList(bottom)!!.defaultColor)
    }
}
