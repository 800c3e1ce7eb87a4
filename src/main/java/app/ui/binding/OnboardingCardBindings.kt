/*
 * Binds the unlock-jobs card and each card of its list through HandBinding, looking views up by id
 * on every bind; icons, progress, the nested list and the button's look are handed to static
 * helpers on the row types.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.interactions.OnboardingCardRow
import app.interactions.UnlockJobCardRow
import com.google.android.material.button.MaterialButton
import com.velvovan.app.R

/** The VIP job list's unlock card (row_unlock_job_card): its jobs icon, label, subtitle, progress and cards. */
class UnlockJobCardBinding(component: DataBindingComponent?, root: View) :
    HandBinding<UnlockJobCardRow>(component, root, UnlockJobCardRow::class.java) {
    override fun bind(row: UnlockJobCardRow) {
        root.findViewById<TextView>(R.id.txt_jobs_label).text = row.unlockCard.jobsLabel
        root.findViewById<TextView>(R.id.txt_jobs_subtitle).text = row.unlockCard.jobsSubtitle
        UnlockJobCardRow.bindIcon(root.findViewById(R.id.img_jobs_icon), row)
        UnlockJobCardRow.bindProgress(root.findViewById(R.id.progress_jobs), row)
        // The nested recycler goes to the row's helper on every bind, so a rebind sets it up
        // again.
        UnlockJobCardRow.bindRecyclerView(root.findViewById(R.id.recycler_cards), row)
    }
}

/** One card of the unlock card's list (row_complete_profile); its button passes the card's action on. */
class CompleteProfileCardBinding(component: DataBindingComponent?, root: View) :
    HandBinding<OnboardingCardRow>(component, root, OnboardingCardRow::class.java) {
    override fun bind(row: OnboardingCardRow) {
        root.findViewById<TextView>(R.id.txt_card_title).text = row.card.title
        root.findViewById<TextView>(R.id.txt_card_subtitle).text = row.card.subTitle
        OnboardingCardRow.bindIcon(root.findViewById(R.id.img_card_icon), row)
        val button = root.findViewById<MaterialButton>(R.id.btn_card_cta)
        button.text = row.card.btnText
        // The helper styles the button after its text is set; the tap goes to the card row bound
        // now.
        OnboardingCardRow.bindButton(button, row)
        button.setOnClickListener(row::onCtaClick)
    }
}
