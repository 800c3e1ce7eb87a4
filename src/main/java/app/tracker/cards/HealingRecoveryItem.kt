/*
 * Presents one recovery checklist card as a list row whose observable fields drive a data-bound
 * layout. The constructor derives the question labels and the checked or skipped state from the
 * card data, then keeps that state in step through callbacks on isChecked and isExpand. The static
 * binding adapters in the companion forward to a shared HealingBindings instance, which sets the
 * image and the skip button. The click handlers either report "checked" or "skipped" with the
 * stage to the listener, expand the card, or open a question screen.
 */
package app.tracker.cards

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.dallenia.trackerx.data.models.HealingRecoveryCardData
import animation.getCoreApp
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds

class HealingRecoveryItem(
    val data: HealingRecoveryCardData,
    var isExpand: ObservableBoolean,
    var stage: String,
    var listener: RecoveryActionListener?
) :
    BaseRowItem() {

    /**
     * Receives the row itself, the action string ("checked" or "skipped" from the click handlers
     * below) and the stage the row was built with.
     */
    interface RecoveryActionListener {
        fun onAction(item: HealingRecoveryItem, action: String, stage: String)
    }

    companion object {
        private val bindings = HealingBindings()

        @JvmStatic
        fun bindImage(view: AppCompatImageView, viewModelRecovery: HealingRecoveryItem) {
            bindings.bindImage(view, viewModelRecovery)
        }

        @JvmStatic
        fun bindSkipButton(view: MaterialButton, group: HealingRecoveryItem) {
            bindings.bindSkipButton(view, group)
        }
    }

    class HealingBindings {
        fun bindImage(imageView: AppCompatImageView, viewModelRecovery: HealingRecoveryItem) {
            val image = viewModelRecovery.data.image
            // A null or empty image URL hides the view instead of showing the placeholder.
            // Otherwise the image is scaled to fit inside the view, and the same placeholder
            // drawable covers both loading and failure.
            if (TextUtils.isEmpty(image)) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                val requestOptionsBase =
                    Glide.with(imageView)
                        .load(image)
                        .apply(
                            com.bumptech.glide.request.RequestOptions.fitCenterTransform()
                                .placeholder(DrawableIds.placeholder_rect)
                                .error(DrawableIds.placeholder_rect)
                        )
                requestOptionsBase.into(imageView)
            }
        }

        fun bindSkipButton(view: MaterialButton, group: HealingRecoveryItem) {
            // With no page data the visibility is left as the recycled view had it. Otherwise the
            // button shows only for a skippable page that is not yet checked: skippable and
            // unchecked gives VISIBLE, while skippable and checked, or not skippable, gives GONE.
            group.data.data?.let { page ->
                if (page.isSkippable) {
                    if (group.isChecked.get()) {
                        view.visibility = View.GONE
                    } else {
                        view.visibility = View.VISIBLE
                    }
                } else {
                    view.visibility = View.GONE
                }
            }
            // This callback only ever hides the button, so unchecking does not bring it back.
            // It replaces the one an earlier binding of this button left, so a recycled button
            // follows only the item it shows now.
            view.replaceTaggedCallback(group.isChecked, object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if (group.isChecked.get()) {
                        view.visibility = View.GONE
                    }
                }
            })
        }

    }

    var isChecked = ObservableBoolean(false)
    var isSkipped = ObservableBoolean(false)
    var isActionVisible = ObservableBoolean(false)
    var isAnswered = ObservableBoolean(false)
    var questionVisibility = ObservableInt(View.GONE)
    var title = ObservableField("")
    var questionLabel = ObservableField("")
    var userCountLabel = ObservableField("")

    init {
        // validate question data
        if (data.data?.questionData == null) {
            questionVisibility.set(View.GONE)
            title.set("")
            questionLabel.set("")
            userCountLabel.set("")
        } else {
            questionVisibility.set(View.VISIBLE)
            val tempTitle = data.data?.questionData?.title
            if (TextUtils.isEmpty(tempTitle)) {
                title.set("")
            } else {
                title.set(tempTitle)
            }
            val tempQuestionLabel = data.data?.questionData?.questionLabel
            if(TextUtils.isEmpty(tempQuestionLabel)) {
                questionLabel.set("")
            } else {
                questionLabel.set(tempQuestionLabel)
            }
            val tempUsersCountLabel = data.data?.questionData?.userCountLabel
            if(TextUtils.isEmpty(tempUsersCountLabel)) {
                userCountLabel.set("")
            } else {
                userCountLabel.set(tempUsersCountLabel)
            }
        }
        // validate expanded status
        if (isExpand.get()) {
            data.data?.cardInfo?.cardUserStatus?.let { status ->
                if (status == "checked") {
                    isChecked.set(true)
                    isSkipped.set(false)
                } else {
                    isChecked.set(false)
                    isSkipped.set(true)
                }
            } ?: kotlin.run {
                isChecked.set(false)
                isSkipped.set(true)
            }
        } else {
            isChecked.set(false)
            isSkipped.set(false)
        }
        // Registered after the initial values are set, so it reacts only to later changes. It
        // keeps isChecked and isSkipped from both being true, but clearing isChecked does not set
        // isSkipped.
        isChecked.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (isChecked.get()) {
                    isSkipped.set(false)
                }
            }
        })
        // Reruns the expanded-state rule on every change of isExpand, in either direction, without
        // reading the new value.
        isExpand.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                data.data?.cardInfo?.cardUserStatus?.let { status ->
                    if (status == "checked") {
                        isChecked.set(true)
                        isSkipped.set(false)
                    } else {
                        isChecked.set(false)
                        isSkipped.set(true)
                    }
                } ?: kotlin.run {
                    isChecked.set(false)
                    isSkipped.set(true)
                }
            }
        })
    }

    override fun getLayoutId(): Int = LayoutIds.row_healing_recovery_checklist

    /**
     * Only reports the action; isChecked and isSkipped are not changed here, so the listener has
     * to update them.
     */
    fun onCheckClick(view: View) {
        listener?.onAction(this, "checked", stage)
    }

    fun onAnswerClick(view: View) {
        // Setting isExpand fires the callback registered in init, which applies the card status to
        // isChecked and isSkipped.
        isExpand.set(true)
    }

    fun onSkipClick(view: View) {
        listener?.onAction(this, "skipped", stage)
    }

    fun onOpenQuestion(view: View) {
        val context = view.getContext()
        val extras = Bundle()
        extras.putInt(
            "position",
            -1
        )
        // The id falls back to -1 when the page data, its question data or the question id is
        // null.
        extras.putInt(
            "id",
            if (data.data == null) -1 else
                if (data.data?.questionData == null) -1 else
                    if (data.data?.questionData?.id == null) -1 else
                        data.data?.questionData?.id!!
        )
        extras.putBoolean(
            "is_from_simillar_question",
            false
        )
        extras.putBoolean(
            "is_from_privario",
            false
        )

        var intent: Intent? = null
        val coreApp = context?.getCoreApp()
        // The target screen comes from the core app's createIntent. If no core app is found, the
        // intent stays null and no extras are attached.
        intent =
            coreApp?.createIntent(
                17
            )
        intent?.putExtras(extras)
        context.startActivity(intent)
    }
}
