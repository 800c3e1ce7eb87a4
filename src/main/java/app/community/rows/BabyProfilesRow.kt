/*
 * Builds a community profile section through data-binding adapters that each clear their container
 * and refill it, so rebinding replaces views rather than appending them. One adapter inflates kid
 * cards up to visibleCount and writes the title with a profile count and the show-more state.
 * Another adds an add-kids entry. A third shows a pregnancy card, an add-pregnancy entry or a
 * healing card, then a separator. The row's observable fields are written by these adapters and
 * read by the layout, and clicks leave through the KeyValueListener and AddProfileListener given
 * to the constructor.
 */
package app.community.rows

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentManager
import animation.layoutInflater
import app.adapter.PagedModelController
import app.checklist.HealingModeLeaveDialog
import app.databinding.ItemBaseBinding
import app.engine.database.tracker.KidsEntity
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.prefs.TickledPrefs as Preferences
import app.tracker.cards.HealingLossViewModel
import app.ui.binding4.ActionCardBinding
import app.ui.binding4.SimpleItemBinding
import base.BaseRowItem
import callback.KeyValueListener
import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton

class BabyProfilesRow(
    var profileName: String?,
    var kids: List<KidsEntity>?, var mListApi: PagedModelController,
    val listener: KeyValueListener, val addProfileEventListener: AddProfileListener,
    val childFragmentManager: FragmentManager, val healingListener:
    HealingModeLeaveDialog.HealingModeLeaveListener, var requestManager: RequestManager
) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_profiles_babies

    var addProfileTitle: ObservableField<String> = ObservableField("")

    var showMoreText: ObservableField<String> = ObservableField("")
    /**
     * Caps how many kid cards bindKidRows inflates; it starts at 2, the same value as the literal
     * threshold bindKidRows uses to show the show-more control.
     */
    var visibleCount = ObservableInt(2)

    /**
     * Starts hidden, and only bindKidRows makes it visible, when there are more than two kids.
     */
    var showMoreVisibility: ObservableField<Int> = ObservableField(View.GONE)

    fun onAddBabyClick(view: View) {
        // Reports the add action to the shared listener under the key baby_profiles with a null
        // value.
        listener.onChanged("baby_profiles", null)
    }

    companion object {

        @JvmStatic
        @BindingAdapter("is_activated")
        fun setButtonActivated(button: MaterialButton, item: BabyProfilesRow) {
            // Sets the button activated for every item, whatever the item holds.
            button.isActivated = true
        }


        @JvmStatic
        @BindingAdapter("addBabies")
        fun bindAddKidRow(container: LinearLayoutCompat, profileRow: BabyProfilesRow) {
            val context = container.context
            container.removeAllViews()

            val view = context.layoutInflater.inflate(
                LayoutIds.row_add_pregnancy_kid,
                container, false
            )
            val textView = view.findViewById<AppCompatTextView>(ViewIds.txt_add_profile)
            textView.text = context.getString(StringIds.tracker_lbl_add_kids_profile)
            container.addView(view)

            view.setOnClickListener {
                // false tells the listener that this is a request for a kid profile, not a
                // pregnancy.
                profileRow.addProfileEventListener.onAddProfileRequested(false)
            }
        }

        @JvmStatic
        @BindingAdapter("bind_profiles")
        fun bindKidRows(container: LinearLayoutCompat, profileRow: BabyProfilesRow) {
            val context = container.context
            container.removeAllViews()

            // count totals the pregnancy profile (when profileName is non-empty) plus every kid,
            // including kids past visibleCount, and only feeds the title.
            var count = 0
            if (!TextUtils.isEmpty(profileRow.profileName)) {
                count++
            }

            val kids = profileRow.kids
            if (kids != null) {
                count += kids.size
                for (index in 0 until kids.size) {
                    // Kids at index visibleCount and beyond are counted but get no card.
                    if (index < profileRow.visibleCount.get()) {
                        val binding = DataBindingUtil.inflate<ActionCardBinding>(
                            context.layoutInflater,
                            LayoutIds.row_profile_baby_view,
                            container, false
                        )

                        binding.setViewModel(BabyTrackerModel(
                            false,
                            kids[index],
                            "Kid",
                            profileRow.listener, profileRow.requestManager
                        ))

                        container.addView(binding.root)
                    }
                }

                // With null kids this block is skipped and the show-more fields keep their last
                // values. The label depends on how many cards were added: 5 kids with visibleCount
                // 2 leave 2 children, so it reads show more; with visibleCount 5 there are 5
                // children, so it reads show less.
                if (kids.size <= 2) {
                    profileRow.showMoreVisibility.set(View.GONE)
                } else {
                    profileRow.showMoreVisibility.set(View.VISIBLE)

                    if (container.childCount <= 2) {
                        profileRow.showMoreText.set(context.getString(StringIds.community_profile_show_more))
                    } else {
                        profileRow.showMoreText.set(context.getString(StringIds.community_profile_show_less))
                    }
                }
            }

            // Example: a profile name and 3 kids give count 4, so the title ends in " (4)"; with
            // neither, the plain title is used.
            if (count == 0) {
                profileRow.addProfileTitle.set(context.getString(StringIds.community_profile_my_bay_profile))
            } else {
                profileRow.addProfileTitle.set(
                    context.getString(StringIds.community_profile_my_bay_profile) +
                            " (" + count + ")"
                )
            }
        }

        @JvmStatic
        @BindingAdapter("bind_healing")
        fun bindHealingRows(container: LinearLayoutCompat, profileRow: BabyProfilesRow) {
            val context = container.context
            container.removeAllViews()

            // A stored healing-loss date takes precedence, showing the healing card instead of
            // either the pregnancy card or the add-pregnancy entry.
            val lossDate = Preferences.getHealingLossDate(context)
            if (TextUtils.isEmpty(lossDate)) {
                // Here a non-empty profileName counts as having a pregnancy profile, shown as a
                // card built from the stored due date.
                if (!TextUtils.isEmpty(profileRow.profileName)) {
                    val binding = DataBindingUtil.inflate<ActionCardBinding>(
                        context.layoutInflater,
                        LayoutIds.row_profile_baby_view,
                        container, false
                    )

                    binding.setViewModel(BabyTrackerModel(
                        true,
                        Preferences.getDueDate(context),
                        "pregnancy",
                        profileRow.listener, profileRow.requestManager
                    ))

                    container.addView(binding.root)
                } else {
                    val view = context.layoutInflater.inflate(
                        LayoutIds.row_add_pregnancy_kid,
                        container, false
                    )
                    val textView = view.findViewById<AppCompatTextView>(ViewIds.txt_add_profile)
                    textView.text = context.getString(StringIds.community_lbl_add_pregnancy_profile)
                    container.addView(view)

                    view.setOnClickListener {
                        // true marks this as a request for a pregnancy profile.
                        profileRow.addProfileEventListener.onAddProfileRequested(true)
                    }
                }
            } else {
                val binding = DataBindingUtil.inflate<ItemBaseBinding>(
                    context.layoutInflater,
                    LayoutIds.row_healing,
                    container, false
                )

                binding.data = HealingLossViewModel(
                    profileRow.childFragmentManager,
                    profileRow.healingListener
                )

                container.addView(binding.root)
            }

            // The separator is appended after every branch, so it is always the container's last
            // child.
            val binding = DataBindingUtil.inflate<SimpleItemBinding>(
                context.layoutInflater,
                LayoutIds.row_sep_div,
                container, false
            )

            binding.item = RowSeparatorViewModel()

            container.addView(binding.root)
        }

    }

    /**
     * Implemented by the host to react to the add entries; pregnancy tells a pregnancy request
     * from a kid request.
     */
    interface AddProfileListener {
        fun onAddProfileRequested(pregnancy: Boolean)
    }

}
