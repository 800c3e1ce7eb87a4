/*
 * Shows a promotional dialog whose title, subtitle, banner image and button come from string
 * arguments that newInstance puts in a Bundle. onViewCreated reads those arguments and the stored
 * rating-popup version, fills the views, wires the button and schedules a scroll to the bottom.
 * What the button does depends on the segment that UrlUtils.getLastNonAmpSegment takes from
 * btnAction and on a "rate us skipped" flag in preferences. setupButtonAction may reset that flag
 * before reading it, and dismissal and destruction set it to 1. The companion object holds one
 * listener that all instances share.
 */
package app.popup

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import animation.setGone
import animation.setTopMargin
import animation.setVisible
import app.common2.AppRater
import app.common2.MessageCallback
import app.common2.ProgressDialogs
import app.databinding5.FragmentTapFeatureRateUsBinding
import app.deeplink2.DeepLinkHelper
import app.deeplink2.UrlUtils
import app.log.Logger
import app.prefs.TickledPrefs as AppPrefs
import app.prefs.InviteLinkHelper
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.drawable as ResDrawable
import com.velvovan.app.R.string as ResString

class RateUsPopupFragment : DialogFragment() {

    /**
     * Each argument field stays empty when its key is missing or was stored as null, because
     * onViewCreated reads with an empty default. For example, a data map without "title" stores
     * null and reads back as "".
     */
    private var btnAction: String = ""
    private var btnTitle: String = ""
    private var appVersion: String = ""
    private var title: String = ""
    private var subTitle: String = ""
    private var imgURL: String = ""
    private var imgAspectRatio: String = ""
    private var deepLinkUrl: String = ""
    /**
     * Set in onCreateView, so touching it before the view is inflated throws.
     */
    private lateinit var mBinding : FragmentTapFeatureRateUsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentTapFeatureRateUsBinding.inflate(layoutInflater, container, false)
        return mBinding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Writes 1 every time the fragment is destroyed, so the next popup starts out skipped
        // unless updateRatingState resets the flag.
        AppPrefs.setRateUsCtaSkipped(this@RateUsPopupFragment.requireContext(),1)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only writes when the flag is still 0, so a value that is already set is not written
        // again.
        if(AppPrefs.getRateUsCtaSkipped(requireContext()) == 0) AppPrefs.setRateUsCtaSkipped(this@RateUsPopupFragment.requireContext(),1)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. It is stretched to full width, and its background
        // is cleared so that only the inflated layout is drawn.
        dialog?.window?.apply {
          setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
          decorView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            title = it.getString("title", "")
            subTitle = it.getString("subTitle", "")
            imgURL = it.getString("imgURL", "")
            imgAspectRatio = it.getString("imgAspectRatio", "")
            btnAction = it.getString("btnAction", "")
            btnTitle = it.getString("btnTitle", "")
            deepLinkUrl = it.getString("popup_deep_link_url", "")
        }

        // Must be read before setupButtonAction, because updateRatingState compares this version.
        appVersion = AppPrefs.getRatingPopupForVersion(requireContext()) ?: ""
        bindViewData()
        // updateRatingState runs inside this call before the skipped flag is checked, so any reset
        // takes effect for this showing.
        setupButtonAction()
        setupScrollView()
    }

    private fun bindViewData(){
        mBinding.btnAction.isActivated = true
        mBinding.btnAction.isEnabled = true
        if(title.isNotEmpty()) mBinding.titleText.text = title
        if(subTitle.isNotEmpty()) mBinding.subTitleText.text = subTitle
        if(btnTitle.isNotEmpty()) mBinding.btnAction.text = btnTitle
        // Any ratio without "1:1", including an empty one, gives a full-width, center-cropped
        // banner and hides the background. For example, "16:9" gives a full-width banner, while
        // "1:1" keeps the layout's own sizing and shows the background.
        if(imgAspectRatio.contains("1:1") == false){
            mBinding.imgBackground.setGone()
            mBinding.imgBanner.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mBinding.imgBanner.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding.imgBanner.scaleType = ImageView.ScaleType.CENTER_CROP
            mBinding.imgBanner.setTopMargin(0)
        }else { mBinding.imgBackground.setVisible()}
        // An empty URL keeps the layout's own image. The same placeholder is shown while loading
        // and on error.
        if (imgURL.isNotEmpty()){
            val requestOptions = RequestOptions()
                                    .placeholder(ResDrawable.placeholder_square)
                                    .error(ResDrawable.placeholder_square)
            Glide.with(requireContext())
                .load(imgURL)
                .apply(requestOptions)
                .into(mBinding.imgBanner)
        }
    }

    private fun setupButtonAction(){
        updateRatingState()
        val uri = Uri.parse(btnAction)
        val action = UrlUtils.getLastNonAmpSegment(uri)
        Logger.log("TAPNotificationPopup","action is " + action)
        // The match ignores case, so "RateUs" also selects the rating path.
        if (action.equals("rateUs", ignoreCase = true)) {
            // Rating is offered only when AppRater allows it and the flag is 0. For example, a
            // flag of 1 with a stored version of "3.0.14" stays 1, so the button is relabeled as
            // invite friends.
            if (AppRater.canShowRatingDialog(context)  && AppPrefs.getRateUsCtaSkipped(requireContext()) == 0) {
                mBinding.btnAction.setOnClickListener(::onRatePopupClick)
            } else {
                mBinding.btnAction.text = getString(ResString.community_invite_friends)
                mBinding.btnAction.setOnClickListener(::onInviteFriendsClick)
            }
        }else{
            // Any other action hands the whole parsed Uri to DeepLinkHelper when the button is
            // tapped. An empty btnAction gives an empty Uri.
            val intent = Intent().apply { data = uri }
            mBinding.btnAction.setOnClickListener{view ->
                onOpenLinkClick(intent, view)
            }
        }
    }

    // Resets the skipped state to 0 when a stored popup version other than 3.0.14 is found
    private fun updateRatingState(){
        val ratingSkippedState = AppPrefs.getRateUsCtaSkipped(requireContext())
        // Worked cases: a flag of 1 with no stored version writes 1 again; a flag of 1 with "2.0"
        // writes 0; a flag of 0 is left untouched.
        if (ratingSkippedState == 1 && TextUtils.isEmpty(appVersion))
            AppPrefs.setRateUsCtaSkipped(requireContext(),1)
        else if (ratingSkippedState == 1 && !"3.0.14".equals(appVersion,ignoreCase = true) && TextUtils.isEmpty(appVersion) == false)
            AppPrefs.setRateUsCtaSkipped(requireContext(),0)
    }

    private fun onInviteFriendsClick(view: View?) {
        btnAction = "http://community.example/inviteFriends"
        // The dialog closes first. The progress dialog is created and passed to shareInvite only
        // while an activity is attached.
        dismiss()
        val activity = activity
        if (activity != null) {
            val pd = ProgressDialogs.createProgressDialog(context,false,context?.getString(ResString.activities_please_wait))
            InviteLinkHelper.shareInvite(activity, pd)
        }
    }

    private fun onOpenLinkClick(intent: Intent, view: View?) {
        dismiss()
        DeepLinkHelper.handleIntent(requireContext(), intent)
    }

    private fun onRatePopupClick(v: View?) {
        dismiss()
        // Reports through the shared listener with a fixed message. If no listener was set, the
        // tap only dismisses the dialog.
        if (Companion.mListener != null) {
            Companion.mListener!!.onError("generic popup")
        }
    }

    private fun setupScrollView() {
        mBinding.scrollView.run {
            // The 300 ms delay lets layout finish, so the content's bottom edge is known before
            // scrolling.
            postDelayed({
                scrollViewToBottom(this)
            }, 300)
        }
    }

    companion object {
        private var mListener: MessageCallback? = null
        /**
         * With null data, every content argument is null, so the layout's defaults show and the
         * button takes the open-link path.
         */
        fun newInstance(data: HashMap<String, String>?, launchSource: String): RateUsPopupFragment {
            val fragment = RateUsPopupFragment()
            val args = Bundle().apply {
                putString("source", launchSource)
                putString("title", data?.get("title"))
                putString("subTitle", data?.get("subTitle"))
                putString("imgURL", data?.get("imgURL"))
                putString("btnTitle", data?.get("btnTitle"))
                putString("btnAction", data?.get("btnAction"))
                putString("imgAspectRatio", data?.get("imgAspectRatio"))
                putString("popup_deep_link_url", data?.get("popup_deep_link_url"))
            }
            fragment.arguments = args
            return fragment
        }

        fun newInstanceWithListener(data: HashMap<String, String>?, launchSource: String, listener: MessageCallback): RateUsPopupFragment {
            // Replaces the static listener for every instance, including ones that already exist.
            setRatingListener(listener)
            return newInstance(data,launchSource)
        }

        fun setRatingListener(listener: MessageCallback) {
            mListener = listener
        }

        private fun scrollViewToBottom(scrollView: ScrollView){
            // Scrolls to the bottom edge of the first child, or to 0 when the scroll view has no
            // child.
            scrollView.smoothScrollTo(0, scrollView.getChildAt(0)?.bottom ?: 0)
        }
    }
}
