/*
 * Builds the view for a social-account form field and starts the connect or details flow for it.
 * createSocialView inflates the layout, sets the view id from getRequestCode and then branches on
 * socialType.isConnected. A connected account shows an indicator and opens the details screen when
 * tapped. An unconnected account shows a connect button that calls connectSocial. The view's tag
 * records which state was chosen, and no tag is set when the field has no socialType.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import animation.loadImageWithTransitionNameDefault as loadImage
import animation.setGone
import animation.setVisible
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.ui.activities.SocialMediaConnectDetailsActivity
import com.dallenia.socialconnect.ui.FacebookConnectActivity
import com.dallenia.socialconnect.ui.TwitterConnectActivity
import com.dallenia.socialconnect.YoutubeConnectActivity
import dynamicform.fragment.TikTokDialogFragment

object SocialFormBuilder {

    fun createSocialView(fragment: Fragment, field: FormFields): View {
        val view = LayoutInflater.from(fragment.context).inflate(LayoutRes.layout_form_social, null)
        val txtSocialTitle = view.findViewById<AppCompatTextView>(Ids.txt_social_title)
        val imgSocial = view.findViewById<AppCompatImageView>(Ids.img_social)
        val btnConnect = view.findViewById<MaterialButton>(Ids.btn_connect)
        val imgIndicator = view.findViewById<AppCompatImageView>(Ids.img_indicator)
        field.socialType?.let { socialType ->
            view.id = getRequestCode(socialType.type!!)
            val requestManager = Glide.with(view.context)
            imgSocial.loadImage(requestManager, socialType.sdkIcon)
            if (socialType.isConnected) {
                btnConnect.setGone()
                imgIndicator.setVisible()
                txtSocialTitle.text = socialType.socialName
                // These keys are the data passed to SocialMediaConnectDetailsActivity.newIntent.
                // followerCount is stored as its string form, and sdkIcon fills both "image" and
                // "secondary_image".
                val influencer = HashMap<String, String?>()
                influencer["title"] = socialType.socialName
                influencer["image"] = socialType.sdkIcon
                influencer["profile_image"] = socialType.profileImage
                influencer["secondary_image"] = socialType.sdkIcon
                influencer["id"] = socialType.influencerId
                influencer["followers"] = socialType.followerCount.toString()
                influencer["social_type"] = socialType.type
                view.setOnClickListener {
                    launchDetails(fragment, influencer,it)
                }
                // A tag of true marks a connected account; the other branch stores false.
                view.tag = true
            } else {
                btnConnect.setVisible()
                imgIndicator.setGone()
                txtSocialTitle.text = socialType.sdkName
                btnConnect.setOnClickListener { onConnectClicked(fragment,socialType, it) }
                view.tag = false
            }
        }
        return view
    }

    private fun onConnectClicked(fragment: Fragment,socialType: FormFields.SocialType, view: View) {
        // influencerId is parsed to an Int and passed as the identity, which only the "tiktok"
        // branch of connectSocial reads.
        connectSocial(
            fragment,
            socialType.type!!,
            socialType.influencerId?.toInt()!!
        )
    }

    /** Maps a social type to the request code used for connecting it, or -1 if it is unknown. */
    fun getRequestCode(socialType: String): Int {
        // The strings here must match the cases in connectSocial, or the view id and the connect
        // flow will disagree about the type.
        return when (socialType) {
            "youtube" -> DynamicFormRenderer.SOCIAL_YOUTUBE
            "twitter" -> DynamicFormRenderer.SOCIAL_TWITTER
            "fb" -> DynamicFormRenderer.SOCIAL_FACEBOOK
            "fbPage" -> DynamicFormRenderer.SOCIAL_FACEBOOK_PAGE
            "insta" -> DynamicFormRenderer.SOCIAL_INSTAGRAM
            "tiktok" -> DynamicFormRenderer.SOCIAL_TIKTOK
            else -> -1
        }
    }

    /**
     * Results come back to the fragment under REQ_CONNECT_SOCIAL_MEDIA.
     */
    private fun launchDetails(fragment: Fragment,influencer: HashMap<String, String?>?,view: View) {
        // requireContext throws if the fragment is not attached, so this only runs while the
        // fragment can still receive the result.
        fragment.startActivityForResult(
            SocialMediaConnectDetailsActivity.newIntent(
                fragment.requireContext(),
                influencer
            )
            , DynamicFormRenderer.REQ_CONNECT_SOCIAL_MEDIA
        )
    }

    fun connectSocial(fragment: Fragment,type: String, identity: Int) {
        // The when has no else branch, so a type string it does not list starts nothing.
        when (type) {
            "fb" -> {
                val facebookPermissions = "email"
                val extras = Bundle()
                // The "permissions" extra is one comma-separated list; plain Facebook asks only
                // for email.
                extras.putString("permissions", facebookPermissions)
                FacebookConnectActivity.start(fragment, extras, DynamicFormRenderer.SOCIAL_FACEBOOK)
            }
            "insta" -> {
                // Instagram connects through the Facebook activity with a wider permission list,
                // including Instagram and page scopes. It reports under SOCIAL_INSTAGRAM so its
                // result can be told apart from the Facebook one.
                val facebookPermissions =
                    "instagram_basic, pages_show_list, email, user_friends, pages_read_engagement, business_management, public_profile, instagram_manage_insights"
                val extras = Bundle()
                extras.putString(
                    "permissions",
                    facebookPermissions
                )
                // Instagram goes through the Facebook flow with this flag off.
                extras.putBoolean("has_multiple_pages", false)
                FacebookConnectActivity.start(fragment, extras, DynamicFormRenderer.SOCIAL_INSTAGRAM)
            }
            "twitter" -> {
                val extras = Bundle()
                extras.putString(
                    "consumerKey",
                    "YOUR_TWITTER_CONSUMER_KEY"
                )
                extras.putString(
                    "consumerSecret",
                    "YOUR_TWITTER_CONSUMER_SECRET"
                )
                // Unlike the Facebook starts, the Twitter start is given no request code here.
                TwitterConnectActivity.start(fragment, extras)
            }
            "tiktok" -> {
                val tikTokDialogFragment =
                    TikTokDialogFragment.newInstance(
                        identity
                    )
                // TikTok opens a dialog in the fragment's child fragment manager instead of an
                // activity, and the dialog gets the identity parsed from influencerId.
                tikTokDialogFragment.show(fragment.childFragmentManager, "DynamicFormWidgetProvider")
            }
            "youtube" -> {
                val extras = Bundle()
                extras.putString(
                    "youtube_project_app_name",
                    "YOUR_YOUTUBE_PROJECT_APP_NAME"
                )
                // The YouTube scopes are passed as one comma-separated string of data parts.
                extras.putString(
                    "youtube_permissions",
                    "snippet,contentDetails,statistics"
                )
                YoutubeConnectActivity.launch(fragment, extras)
            }
            "fbPage" -> {
                val facebookPermissions = "email, pages_show_list, business_management, pages_read_engagement"
                val extras = Bundle()
                extras.putString(
                    "permissions",
                    facebookPermissions
                )
                // Facebook Page uses the same activity as "fb", but with page-management
                // permissions and the SOCIAL_FACEBOOK_PAGE code, so the two results stay distinct.
                FacebookConnectActivity.start(fragment, extras, DynamicFormRenderer.SOCIAL_FACEBOOK_PAGE)
            }
        }
    }

}
