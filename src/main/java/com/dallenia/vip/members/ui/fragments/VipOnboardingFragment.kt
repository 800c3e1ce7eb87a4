/*
 * Hosts the VIP onboarding screen: a WebView that loads the welcome URL passed in the arguments, a
 * toolbar with the cart menu, and a join-now button. The URL is read from the arguments in
 * onAttach and loaded in onViewCreated. The join-now button opens the dynamic form with request
 * code 100. When that form returns RESULT_OK, the fragment replaces the activity's parent
 * container with the job board. A cart preference listener is registered in onCreateView and
 * removed in onDestroyView. Visit analytics fire in onResume and whenever the fragment is
 * un-hidden; the isOnboardingVisible flag keeps onResume from logging while the fragment is
 * hidden.
 */
package com.dallenia.vip.members.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import animation.BitmapTinter
import animation.replaceInActivity
import animation.setFragmentStatusBarLight
import animation.setGone
import animation.setVisible
import app.base3.BaseFragment
import app.common2.ToastHelper
import app.cart.CartMenuHandler
import app.deeplink2.UrlUtils
import app.log.Logger
import app.prefs.TickledPrefs as AppPreferences
import cart.CartMenuPreferenceListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.dallenia.vip.members.ui.activities.HowItWorksWebViewActivity
import com.dallenia.vip.members.ui.activities.VIPActivity
import com.dallenia.vip.members.ui.activities.VIPDynamicFormActivity
import com.velvovan.app.R.color as AppColors
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.menu as AppMenus
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.dimen as Dimen
import com.velvovan.app.R.id as Id
import webview.CoreWebViewHelper
import core.NavigationHost
import vip.VipAnalytics

class VipOnboardingFragment : BaseFragment() {
    private var toolbar: Toolbar? = null
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private var joinNowButton: MaterialButton? = null
    /**
     * Replaced in onAttach by the "url" argument. A null or empty value makes loadWelcomePage show
     * a toast instead of loading.
     */
    private var url: String? = ""

    /**
     * Built with the toolbar, so it must be created after bindViews. onDestroyView needs it to
     * have been initialised in onCreateView.
     */
    private lateinit var promoListener: CartMenuPreferenceListener

    /**
     * Mirrors the last onHiddenChanged call, so a fragment hidden by a show/hide transaction does
     * not log a visit from onResume.
     */
    private var isOnboardingVisible = true

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(AppMenus.menu_cart, menu)
        super.onCreateOptionsMenu(menu, inflater)

        // Runs after the cart menu is inflated, so the handler can find the cart item in this
        // menu.
        CartMenuHandler.onMenuPrepared(menu, requireContext())
    }

    /**
     * Runs in onViewCreated and again each time the fragment is un-hidden. Inside VIPActivity the
     * navigation icon is a back arrow; elsewhere it is a user-image drawable, which
     * refreshToolbarIcon later replaces with the loaded photo.
     */
    private fun setupToolbar() {
        toolbar?.let { injectedToolbar ->
            val isVipActivity = activity is VIPActivity
            injectedToolbar.title = this.getString(AppStrings.vip_parent_title)
            injectedToolbar.navigationIcon =
                ResourcesCompat.getDrawable(
                    injectedToolbar.resources,
                    (if (isVipActivity) AppDrawables.ic_back_arrow else AppDrawables.ic_user_image),
                    requireContext().theme
                )
            injectedToolbar.setNavigationOnClickListener {
                onNavigationClick(it)
            }
        }
        // attachToolbar needs a toolbar, so the non-null assertion throws if the layout has no
        // Id.toolbar view.
        attachToolbar(toolbar!!)
        setFragmentStatusBarLight()
    }

    /**
     * When view is null nothing is bound, and the lateinit webView and progressBar stay unset.
     */
    private fun bindViews(view: View?) {
        view?.let {
            toolbar = it.findViewById(Id.toolbar)
            joinNowButton = it.findViewById(Id.join_now)
            webView = it.findViewById(Id.web_view)
            progressBar = it.findViewById(Id.progressBar)
            joinNowButton?.isActivated = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // onAttach runs before onCreateView, so the URL is already set by the time
            // onViewCreated loads it.
            url = it.getString("url")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(AppLayouts.fragment_vip_onboarding, container, false)
        setHasOptionsMenu(true)
        bindViews(view)
        // The toolbar is set by bindViews on the line above; building the listener first would
        // hand it a null toolbar.
        promoListener = CartMenuPreferenceListener(requireContext(), toolbar, null, true)
        AppPreferences.getPrefs(requireContext()).registerOnSharedPreferenceChangeListener(promoListener)
        return view
    }

    override fun onDestroyView() {
        AppPreferences.getPrefs(requireContext()).unregisterOnSharedPreferenceChangeListener(promoListener)
        super.onDestroyView()
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.d("VIPOnBoardingFragment", "onHiddenChanged of VIP Onboarding, hidden : $hidden")
        isOnboardingVisible = !hidden
        // Analytics here cover the case where the fragment is shown again without passing through
        // onResume.
        if (!hidden) {
            setupToolbar()
            VipAnalytics.trackVipOnboardingVisit()
            VipAnalytics.trackVipIntroductionScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        loadWelcomePage(url)
        bindJoinNowClick()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The how-it-works screen opens only when a URL is stored in preferences. The item is
        // still passed to super in every case.
        if (item.itemId == Id.menu_info) {
            AppPreferences.getVipHowItWorksUrl(requireContext())?.let { currentUrl ->
                startActivity(HowItWorksWebViewActivity.createIntent(requireContext(), currentUrl, getString(AppStrings.vip_how_it_works), false))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // result of the VIP dynamic form
                100 -> {
                    showParentContainer()
                }
            }
        }
    }

    private fun showParentContainer() {
        // replaceInActivity can return null, in which case no transaction is committed.
        replaceInActivity(Id.parent_container, VipJobBoardFragment.newInstance())?.commit()
    }


    private fun onNavigationClick(view: View) {
        (requireContext() as? NavigationHost)?.onToolbarNavigationClick()
    }

    override fun onResume() {
        super.onResume()
        refreshToolbarIcon()
        Logger.d("VIPOnBoardingFragment", "onResume of VIP Onboarding , isVisible : $isVisible")
        // isVisible is false while the fragment is hidden or not added; the extra flag carries the
        // state reported by onHiddenChanged.
        if(isVisible && isOnboardingVisible) {
            VipAnalytics.trackVipOnboardingVisit()
            VipAnalytics.trackVipIntroductionScreen()
        }
    }

    private fun refreshToolbarIcon() {
        toolbar?.let { injectedToolbar ->
            injectedToolbar.title = this.getString(AppStrings.vip_parent_title)
            // Only outside VIPActivity is the navigation icon replaced with the user's photo;
            // inside it the back arrow stays.
            if (activity !is VIPActivity) {
                // Glide.with(this) ties the request to the fragment's lifecycle. The image is
                // circle-cropped before it reaches the target.
                Glide.with(this).asBitmap().load(
                    AppPreferences.getUserImage(requireContext())
                ).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(ToolbarIconTarget(injectedToolbar, this))
            }
        }
    }

    /**
     * Nested, not inner, so the target holds only the toolbar and fragment it is given.
     */
    private class ToolbarIconTarget(
        private val toolbar: Toolbar,
        private val fragment: VipOnboardingFragment
    ) :
        CustomTarget<Bitmap>() {

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // getDimension returns pixels as a float, truncated here. For example, 64.0 px gives a
            // 64×64 bitmap.
            val size = toolbar.resources.getDimension(Dimen.nav_img_width).toInt()
            val color = ContextCompat.getColor(fragment.getFragmentContext(), AppColors.icon_gray)
            val scaledBitmap = Bitmap.createScaledBitmap(resource, size, size, false)
            val filteredBitmap = BitmapTinter.tint(scaledBitmap, 3f, color)

            // Overwrites the drawable set by setupToolbar with the tinted photo.
            toolbar.navigationIcon =
                BitmapDrawable(toolbar.resources, filteredBitmap)
        }

        /**
         * Left empty, so the icon already on the toolbar stays when the request is cleared.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }

    private fun loadWelcomePage(url: String?) {
        // isEmpty is true for both null and "". In that case the WebView is not configured and no
        // client is installed.
        if (TextUtils.isEmpty(url)) {
            ToastHelper.showToast(requireContext(), getString(AppStrings.recycler_content_unavailable), 2)
            return
        }
        webView.loadUrl(url!!)
        CoreWebViewHelper(webView).apply {
            this.attach(requireContext())
            this.configure()
        }
        // The progress bar is shown when each page starts and hidden when it finishes.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.setGone()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar.setVisible()
            }

            // While the fragment is inactive this returns false and the WebView loads the request
            // itself. Otherwise the URL goes through UrlUtils.toWebViewUri, the result is loaded
            // in this view, and true cancels the original navigation. A null request gives false.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if(isFragmentInactive()) return false
                request?.let {
                    var url: Uri = it.url
                    view?.loadUrl(
                        UrlUtils.toWebViewUri(
                            requireActivity(),
                            url
                        ).toString()
                    )
                }
                return request != null
            }

            // String overload, used by WebView versions that do not call the request-based one; it
            // follows the same rules, parsing the string first.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if(isFragmentInactive()) return false
                url?.let {
                    var uri = Uri.parse(url)
                    view?.loadUrl(
                        UrlUtils.toWebViewUri(
                            requireActivity(),
                            uri
                        ).toString()
                    )
                }
                return url != null
            }
        }
    }

    private fun bindJoinNowClick() {
        joinNowButton?.let {
            it.setOnClickListener { view ->
                openVipDynamicForm(view)
            }
        }
    }

    private fun openVipDynamicForm(view: View) {
        // The form URL comes from preferences on each click.
        val intent = VIPDynamicFormActivity.createIntent(requireContext(), AppPreferences.getVipSignUpFormUrl(requireContext()), true, true)
        // The result arrives in onActivityResult under the same code, 100.
        startActivityForResult(intent, 100)
    }

    companion object {

        /**
         * The welcome page is stored under "url", the key onAttach reads.
         */
        fun newInstance(welcomePage: String) = VipOnboardingFragment().apply {
            val bundle = Bundle()
            bundle.putString("url", welcomePage)
            arguments = bundle
        }
    }
}
