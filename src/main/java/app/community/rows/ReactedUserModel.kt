/*
 * Models one row in a list of users who reacted, with a follow button whose look tracks the
 * following flag. The bindFollowButton adapter hides that button on the signed-in user's own row.
 * Otherwise it calls bindButton, which picks the follow or unfollow style. Clicks go to the
 * FollowClickHandler given at construction, and openProfile starts the profile screen for the
 * row's user.
 */
package app.community.rows

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import animation.setGone
import animation.setVisible
import app.common2.ColorResources
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import app.prefs.TickledPrefs
import base.BaseRowItem
import com.google.android.material.button.MaterialButton
import com.dallenia.community.ui.ProfileActivity
import com.dallenia.profile.data.dtos.ParentTownUser
import cymevio.FollowClickHandler
import reactions.ReactionsRegistry

class ReactedUserModel(var user: ParentTownUser?, private val followClickListener: FollowClickHandler) : BaseRowItem() {
    var following = ObservableBoolean(false)
    var buttonVisibility = ObservableInt(View.GONE)

    init {
        user?.let {
            // The value is turned into text and parsed, so only text equal to "true" in any letter
            // case gives true; null or anything else leaves it false.
            following.set("${it.following}".toBoolean())
        }
    }

    fun toggleFollowing() {
        // Flips only the flag; the button's text, colour and tag change when bindButton runs
        // again.
        following.set(following.get().not())
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_user_reacted_list
    }

    fun bindButton(view: MaterialButton, model: ReactedUserModel) {
        // Resets the shared visibility flag before choosing the style from model's following
        // value.
        buttonVisibility.set(View.GONE)
        if (model.following.get()) {
            showUnfollow(view, model)
        } else {
            showFollow(view, model)
        }
    }

    fun openProfile(view: View) {
        user?.id?.let { id ->
            view.context.apply {
                // The id is converted to an Int and then to decimal text, so an id of 42 is passed
                // as "42". Nothing starts when user or its id is null.
                startActivity(ProfileActivity.newIntent(this, id.toInt().toString()))
            }
        }
    }

    fun resetButton(view: MaterialButton, model: ReactedUserModel) {
        // Blank, visible and not activated: the neutral state before a follow or unfollow style is
        // applied.
        view.text = ""
        buttonVisibility.set(View.VISIBLE)
        view.isActivated = false
    }

    fun onFollowClick(view: View) {
        followClickListener.onFollowClick(view, this)
    }

    private fun showFollow(button: MaterialButton, model: ReactedUserModel?) {
        button.rippleColor = ColorStateList.valueOf(ColorResources.getColor(ColorIds.button_ripple_color_blue))
        button.text = button.context.getString(StringIds.community_follow)
        // Follow style: blue ripple, activated and enabled, with tag false because the user is not
        // followed yet.
        button.isActivated = true
        button.isEnabled = true
        button.tag = false
    }

    private fun showUnfollow(button: MaterialButton, model: ReactedUserModel?) {
        button.rippleColor = ColorStateList.valueOf(ColorResources.getColor(ColorIds.gray_6))
        // Unfollow style: grey ripple, not activated, with tag true marking a followed user;
        // isEnabled is left as it was.
        button.tag = true
        button.isActivated = false
        button.text = button.context.getString(StringIds.community_un_follow)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("reactedIcon")
        fun setReactedIcon(view: ImageView, reactedKey: String) {
            // A key missing from the registry yields null, which clears the image.
            view.setImageDrawable(ReactionsRegistry.reactionDrawables[reactedKey])
        }

        @JvmStatic
        @BindingAdapter("applyVisibility")
        fun bindFollowButton(view: MaterialButton, model: ReactedUserModel?) {
            model?.let {
                // The follow button is hidden on the current user's own row
                if (it.user?.id?.toString() == TickledPrefs.getUserId(view.context)) {
                    view.setGone()
                } else {
                    view.setVisible()
                    it.bindButton(view, it)
                }
            }
        }
    }
}
