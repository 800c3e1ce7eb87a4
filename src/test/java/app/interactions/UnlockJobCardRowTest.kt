/*
 * Checks that an unlock-jobs row shows its label, lists its onboarding cards in a nested
 * RecyclerView, and that a card's button passes the card's action string to OnboardingListener.
 * The outer row is bound through ObservableListAdapter. The test then creates and binds the nested
 * card holder itself through the inner adapter rather than relying on layout. It flushes bindings
 * at each level before reading text.
 */
package app.interactions

import adapter.ObservableListAdapter
import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dallenia.vip.members.data.models.OnBoardingCard
import com.dallenia.vip.members.data.models.UnlockCardData
import com.velvovan.app.R
import listeners.OnboardingListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnlockJobCardRowTest {
    @Test
    fun theUnlockCardListsItsOnboardingCardsAndACardsButtonPassesItsAction() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set by the listener; it stays null if the button never calls onCtaAction.
        var action: String? = null
        val listener = object : OnboardingListener {
            override fun onCtaAction(ctaAction: String?) { action = ctaAction }
        }
        // The fifth argument, "edit_profile", is the value expected back from onCtaAction after
        // the button tap.
        val card = OnBoardingCard("", "Complete your profile", "Tell us about you", "Start", "edit_profile")
        val rows = ObservableArrayList<UnlockJobCardRow>().apply {
            add(UnlockJobCardRow(UnlockCardData("", "Unlock jobs", "2 steps left", null, listOf(card)), Glide.with(host), listener))
        }
        val adapter = ObservableListAdapter(rows)
        val parent = FrameLayout(ContextThemeWrapper(host, R.style.AppTheme))
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // Data binding otherwise applies bound values later; running pending bindings now lets the
        // label check read the bound text.
        holder.binding.executePendingBindings()
        val root = holder.binding.root
        assertEquals("Unlock jobs", root.findViewById<TextView>(R.id.txt_jobs_label).text.toString())

        val cards = root.findViewById<RecyclerView>(R.id.recycler_cards)
        // The nested adapter must be set once the outer bindings have run, or the !! throws here.
        val cardHolder = cards.adapter!!.onCreateViewHolder(cards, cards.adapter!!.getItemViewType(0))
        cards.adapter!!.onBindViewHolder(cardHolder, 0)
        val cardView = cardHolder.itemView
        (cardHolder as ObservableListAdapter.BindingHolder).binding.executePendingBindings()
        // This title check relies on the card's own bindings having been executed just above.
        assertEquals("Complete your profile", cardView.findViewById<TextView>(R.id.txt_card_title).text.toString())
        cardView.findViewById<View>(R.id.btn_card_cta).performClick()
        assertEquals("edit_profile", action)
    }
}
