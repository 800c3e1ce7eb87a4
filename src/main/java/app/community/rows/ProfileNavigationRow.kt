/*
 * Builds a profile row from a ParentTownUser and its Rewards. Static helpers fill the observable
 * text fields, load the avatar, lay out role tags and style the designation label. Click handlers
 * either open ProfileActivity or report a string key to the KeyValueListener. The observable
 * fields deviceModel, countryLanguage and appVersion start empty and are filled only when
 * bindProfileDetails runs, so views bound to them show nothing until then.
 */
package app.community.rows

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableField
import animation.loadCompoundDrawable
import com.velvovan.app.R.array as ArrayIds
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import app.community.ui.CardViewHelper
import app.prefs.TickledPrefs
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.nex3z.flowlayout.FlowLayout
import com.dallenia.community.ui.ProfileActivity
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.utils.network.Rewards
import callback.KeyValueListener
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import androidx.core.view.ViewCompat

class ProfileNavigationRow(
    val userInfo: ParentTownUser,
    val rewards: Rewards,
    val listener: KeyValueListener,
    var requestManager: RequestManager
) : BaseRowItem() {

    val deviceModel = ObservableField<String>()
    val countryLanguage = ObservableField<String>()
    val appVersion = ObservableField<String>()

    companion object ProfileNavigationBindings {
        @JvmStatic
        fun bindProfileDetails(view: AppCompatImageView, model: ProfileNavigationRow) {
            val context = view.context
            // The arrays are used as parallel lists. The index found in the country-code array
            // picks the country name, and the index in the language-code array picks the language
            // name, so each code array must match its name array in order and length.
            val list = listOf(*context.resources.getStringArray(ArrayIds.community_profile_country_codes_array))
            val codePosition = list.indexOf(model.userInfo.country)
            val listLangCode = listOf(*context.resources.getStringArray(ArrayIds.community_profile_lang_codes_array))
            val langCodePosition = listLangCode.indexOf(model.userInfo.langCode)
            val countryNames = listOf(*context.resources.getStringArray(ArrayIds.community_profile_country_array))
            val languageNames = listOf(*context.resources.getStringArray(ArrayIds.community_profile_language_array))
            // Both codes must be found. For example, country at index 2 and language at index 0
            // give "countryNames[2] . languageNames[0]"; a miss in either gives "-".
            if (codePosition != -1 && langCodePosition != -1) {
                model.countryLanguage.set("${countryNames[codePosition]} . ${languageNames[langCodePosition]}")
            } else {
                model.countryLanguage.set("-")
            }
            // These two fields come from TickledPrefs by user full name and tagline, not from
            // userInfo. They are set before the image check, so they are filled even when there is
            // no image.
            model.deviceModel.set(TickledPrefs.getUserFullName(view.context))
            model.appVersion.set(TickledPrefs.getTagline(view.context))
            val userImage = model.userInfo.image
            // A null or empty image returns before any Glide request, so the view keeps whatever
            // drawable it already had.
            if (TextUtils.isEmpty(userImage)) {
                return
            }
            model.requestManager.load(userImage)
                .apply(
                    GlideRequestOptions.circleCropTransform()
                        .error(DrawableIds.ic_user_image)
                        .placeholder(DrawableIds.ic_user_image)
                )
                .into(view)
        }

        @JvmStatic
        fun bindUserRoles(flowLayout: FlowLayout, model: ProfileNavigationRow) {
            CardViewHelper.showUserRoles(flowLayout, model.userInfo.listOfUserRole)
        }

        @JvmStatic
        fun bindDesignation(view: TextView, model: ProfileNavigationRow) {
            val context = view.context
            // The level image is attached only when present and non-empty, sized by margin_24dp.
            model.rewards.levelImage?.let { levelImage ->
                if (levelImage.isNotEmpty()) {
                    view.loadCompoundDrawable(
                        levelImage,
                        context.resources.getDimension(DimenIds.margin_24dp).toInt(),
                        1,
                        model.requestManager
                    )
                }
            }

            if (!TextUtils.isEmpty(model.rewards.designationTextColorCode)) {
                view.setTextColor(Color.parseColor(model.rewards.designationTextColorCode))
            }
            // A new shape is built on every call and always replaces the background; without a
            // designationColorCode no fill colour is set here. Any non-empty colour code must
            // parse with Color.parseColor, or the call throws.
            val materialShapeDrawable = MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCorners(0, 36f)
                    .build()
            )
            if (!TextUtils.isEmpty(model.rewards.designationColorCode)) {
                materialShapeDrawable.setFillColor(
                    ColorStateList.valueOf(Color.parseColor(model.rewards.designationColorCode))
                )
            }
            ViewCompat.setBackground(view, materialShapeDrawable)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_profile_navigation
    }

    fun onEditProfileClick(view: View) {
        listener.onChanged("edit_profile", null)
    }

    fun onProfileClick(view: View) {
        val intent = ProfileActivity.newIntent(view.context, userInfo.id.toString())
        view.context.startActivity(intent)
    }

    /**
     * Each count handler sends its key only when the count is present and converts to more than
     * zero; a null or zero count does nothing. The edit-profile and points handlers have no such
     * check and always send their key.
     */
    fun onBoothCountClick(view: View) {
        userInfo.boothCount?.let {
            if (it.toInt() > 0) {
                listener.onChanged("my_photos", null)
            }
        }
    }

    fun onFollowersClick(view: View) {
        userInfo.followCount?.let {
            if (it.toInt() > 0) {
                listener.onChanged("followers", null)
            }
        }
    }

    fun onFollowingClick(view: View) {
        userInfo.followingCount?.let {
            if (it.toInt() > 0) {
                listener.onChanged("followings", null)
            }
        }
    }

    fun onPostsClick(view: View) {
        userInfo.questionsAsked?.let {
            if (it.toInt() > 0) {
                listener.onChanged("my_post", null)
            }
        }
    }

    fun onPointsClick(view: View) {
        listener.onChanged("points", null)
    }
}
