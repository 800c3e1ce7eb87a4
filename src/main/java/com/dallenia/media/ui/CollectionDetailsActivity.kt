/*
 * Shows one media collection as a DetailsFragment under a collapsing app bar with a banner image,
 * a title and share buttons. It is started either with a whole HomeCollectionEntity or with
 * separate id, title, image and audio extras, and onCreate builds the fragment from whichever is
 * present. The fragment reports back through onDetailsLoaded, which fills the title, share buttons
 * and banner and expands the bar. Two offset listeners on the app bar then switch the up icon, the
 * status bar colour, the toolbar background and the visibility of the header and bottom layouts as
 * the bar scrolls.
 */
package com.dallenia.media.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.engine.database.media.model.HomeCollectionEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.core.media.MediaAnalytics
import com.core.media.R
import com.core.media.ui.DetailsFragment
import com.core.utils.AppBarOffsetListener
import com.core.utils.ShareUtils
import com.core.utils.StatusBarUtils
import app.forms.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.shared.community.R as CommunityR
import timber.log.Timber

class CollectionDetailsActivity : BaseActivity(), DetailsFragment.Listener, AppBarLayout.OnOffsetChangedListener {

    private var collectionId: String? = null
    private var toolbar: Toolbar? = null
    private var collapsingToolbar: CollapsingToolbarLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var bannerImage: AppCompatImageView? = null
    private var collectionTitle: String? = null
    private var collectionImage: String? = null
    private var titleText: AppCompatTextView? = null
    private var toolbarTitleText: AppCompatTextView? = null
    /**
     * Set from the parcelable extra; when it is non-null, the fragment is built from it rather
     * than from the separate id, title and image fields.
     */
    var homeCollection: HomeCollectionEntity? = null
    /**
     * Flipped by onOffsetChanged so that each layout switch runs once per crossing of half the
     * scroll range; it starts false.
     */
    private var collapsed: Boolean = false
    private var toolbarShareImage: AppCompatImageView? = null
    private var shareImage: AppCompatImageView? = null
    private var toolbarHeader: ConstraintLayout? = null
    private var bottomLayout: LinearLayoutCompat? = null
    /**
     * Nullable, but it is assigned whenever extras exist and otherwise keeps its initial false.
     */
    private var isAudio: Boolean? = false


    companion object {

        fun startWithEntity(
            context: Context,
            collection: HomeCollectionEntity
        ) {
            val intent = Intent(context, CollectionDetailsActivity::class.java)
            // The key must match the one read with getParcelable in onCreate.
            intent.putExtra("homeCollection", collection)
            context.startActivity(intent)
        }

        fun startWithDetails(
            context: Context,
            collectionId: String,
            collectionTitle: String,
            collectionImage: String,
            isAudio: Boolean
        ) {
            val intent = Intent(context, CollectionDetailsActivity::class.java)
            // These four keys are read back in onCreate only when no homeCollection extra is
            // present.
            intent.putExtra("collectionId", collectionId)
            intent.putExtra("collectionTitle", collectionTitle)
            intent.putExtra("collectionImage", collectionImage)
            intent.putExtra("is_audio", isAudio)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the status bar is white from the start; the offset
        // handlers later switch it between white and transparent.
        StatusBarUtils.setStatusBarColor(window, Color.WHITE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details_collection)
        intent?.extras?.let {
            // An entity extra takes precedence, and isAudio then comes from its type, which is
            // true only for exactly "audio".
            val homeCollection = it.getParcelable<HomeCollectionEntity>("homeCollection")
            if (homeCollection != null) {
                this.homeCollection = homeCollection
                isAudio = this.homeCollection?.type == "audio"
            } else {
                // A missing key yields an empty string rather than null, so the fallback fragment
                // receives "" for absent values.
                collectionId = it.getString("collectionId", "")
                collectionTitle = it.getString("collectionTitle", "")
                collectionImage = it.getString("collectionImage", "")
                isAudio = it.getBoolean("is_audio", false)

            }
        }
        appBarLayout = findViewById(R.id.appbar)
        toolbar = findViewById(R.id.toolbar)
        collapsingToolbar = findViewById(R.id.toolbar_layout)
        bannerImage = findViewById(R.id.img_banner)
        titleText = findViewById(R.id.txt_title)
        toolbarTitleText = findViewById(R.id.toolbar_txt_title)
        shareImage = findViewById(R.id.img_share)
        toolbarShareImage = findViewById(R.id.toolbar_img_share)
        toolbarTitleText = findViewById(R.id.toolbar_txt_title)
        toolbarHeader = findViewById(R.id.toolbar_header)
        bottomLayout = findViewById(R.id.bottom_layout)
        setSupportActionBar(toolbar)
        // The bar starts collapsed, and onDetailsLoaded expands it once the fragment has its data.
        appBarLayout?.dispatchSetActivated(false)
        appBarLayout?.setExpanded(false)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            title = ""
            setHomeAsUpIndicator(R.drawable.ic_arrow_bg)
        }

        // Acts only when the offset equals the exact value returned by expandedOffset() or
        // collapsedOffset(); offsets in between change nothing in this listener.
        appBarLayout?.addOnOffsetChangedListener(object : AppBarOffsetListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, offset: Int) {
                when (offset) {
                    expandedOffset() -> {
                        Timber.tag("CollectionDetActivity").d("expanded")
                        hideBackButtonToolbar()
                    }
                    collapsedOffset() -> {
                        Timber.tag("CollectionDetActivity").d("collapsed")
                        showBackButtonToolbar()
                    }
                }
            }
        })

        // The second listener, onOffsetChanged, also changes the up icon and the status bar, so
        // both listeners update them.
        showCollectionFragment()
        appBarLayout?.addOnOffsetChangedListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves like the system back button.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each call swaps the up icon and updates the status bar colour together, paired with
     * hideBackButtonToolbar.
     */
    private fun showBackButtonToolbar() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        StatusBarUtils.updateStatusBarColor(window, Color.WHITE)
    }

    private fun hideBackButtonToolbar() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_background)
        StatusBarUtils.updateStatusBarColor(window, Color.TRANSPARENT)
    }

    private fun showCollectionFragment() {
        val ft = supportFragmentManager.beginTransaction()
        // Falls back to the plain details when no entity was passed or it yields no fragment
        val collectionFragment = homeCollection?.let { DetailsFragment.fromEntity(it) }
            ?: DetailsFragment.fromDetails(collectionId, collectionImage, collectionTitle, isAudio)
        ft.replace(R.id.container, collectionFragment)
        ft.commit()
    }

    /**
     * Both share buttons get the same handler, which captures the values passed in, so a later
     * call replaces them with fresh values.
     */
    private fun setShareClickListeners(shareMessage: String?, collectionId: String?) {
        shareImage?.setOnClickListener { shareCollection(shareMessage, collectionId) }
        toolbarShareImage?.setOnClickListener { shareCollection(shareMessage, collectionId) }
    }

    /**
     * This is the DetailsFragment.Listener callback, and it expands the bar that onCreate
     * collapsed.
     */
    override fun onDetailsLoaded(
        bannerUrl: String?,
        title: String?,
        shareUrl: String?,
        collectionId: String?
    ) {
        // setup toolbar
        titleText?.text = title
        toolbarTitleText?.text = title
        appBarLayout?.setExpanded(true)
        collapsingToolbar?.setExpandedTitleTextAppearance(R.style.Headline4_SemiBold)
        collapsingToolbar?.setCollapsedTitleTextAppearance(R.style.Headline4_SemiBold)

        // share
        if (!TextUtils.isEmpty(shareUrl)) {
            shareImage?.visibility = View.VISIBLE
            toolbarShareImage?.visibility = View.VISIBLE
            setShareClickListeners(shareUrl, collectionId)
        } else {
            shareImage?.visibility = View.GONE
            toolbarShareImage?.visibility = View.GONE
        }

        //set banner
        if (TextUtils.isEmpty(bannerUrl)) return
        bannerImage?.let {
            // Glide shows the placeholder while loading and again on failure, and the image is
            // center-cropped.
            Glide.with(it).load(bannerUrl)
                .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.placeholder_rect).error(R.drawable.placeholder_rect))
                .into(it)
        }
    }

    private fun shareCollection(shareMessage: String?, collectionId: String?) {
        // A null message skips both the chooser and the analytics call; the click listeners are
        // only set for non-empty URLs anyway.
        if (shareMessage != null) {
            startActivity(
                Intent.createChooser(
                    ShareUtils.getShareIntent(shareMessage),
                    resources.getText(CommunityR.string.community_send_to)
                )
            )
            // The share is tracked as soon as the chooser opens, whether or not a target is
            // picked.
            MediaAnalytics.trackCollectionShare(collectionId)
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Gives the fraction of the bar scrolled away: verticalOffset is 0 when fully expanded and
        // negative while scrolling, so an offset of -300 with totalScrollRange 400 gives 0.75.
        val position = Math.abs(verticalOffset.toFloat()) / appBarLayout?.totalScrollRange!!.toFloat()
        // Each branch needs the flag in a given state and then flips it, so crossing 0.5 upwards
        // (for example 0.75 with the flag true) runs the white-toolbar branch once, and crossing
        // downwards runs the transparent branch once. A value of exactly 0.5 changes nothing.
        // Because the flag starts false, the first callback below 0.5 takes the second branch.
        if (position > 0.5f && collapsed) {
            toolbar?.setBackgroundColor(Color.WHITE)
            toolbarHeader?.visibility = View.VISIBLE
            bottomLayout?.visibility = View.GONE
            collapsed = !collapsed
            showBackButtonToolbar()
        } else if (position < 0.5f && !collapsed) {
            toolbar?.setBackgroundColor(Color.TRANSPARENT)
            toolbarHeader?.visibility = View.GONE
            bottomLayout?.visibility = View.VISIBLE
            collapsed = !collapsed
            hideBackButtonToolbar()
        }
    }
}
