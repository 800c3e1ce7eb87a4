/*
 * Shows a swipeable image pager of gallery items paired with a horizontal thumbnail strip and
 * keeps the two in step. newInstance writes the arguments that onAttach reads back. onCreateView
 * sizes the thumbnails, pads the strip so any thumbnail can sit centred, wires both adapters and
 * sets the toolbar subtitle from the type. When the strip comes to rest, the snapped thumbnail's
 * tagged Gallery selects the matching page. When a page is selected, GalleryPageChangeCallback
 * updates the week label and moves the strip to that position. Thumbnail taps arrive through
 * onThumbnailClick and smooth-scroll the strip, which ends in the same rest-and-snap path.
 */
package com.dallenia.viewpagergallery

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.dallenia.viewpagergallery.data.Gallery
import databinding.RowViewPagerBinding
import app.base3.BaseFragment
import app.gallery.GalleryImageAdapter
import gallery.R
import app.gallery.WeekTabAdapter
import listener.GalleryScrollListener
import app.prefs.TickledPrefs as AppPrefs

class GalleryViewPagerFragment : BaseFragment(), GalleryScrollListener.ScrollCallback {

    private var galleries: ArrayList<Gallery>? = null
    /**
     * getInt gives 0 when the key is absent; the value is null only when there are no arguments at
     * all.
     */
    private var currentImageIndex: Int? = 0
    private lateinit var rowViewPagerBinding: RowViewPagerBinding
    private var thumbnailAdapter: WeekTabAdapter? = null
    private var type = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        galleries = arguments?.getParcelableArrayList("galleryImageList")
        currentImageIndex = arguments?.getInt("key_current_image")
        type = arguments?.getString("key_type") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rowViewPagerBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_view_pager, container, false)
        rowViewPagerBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Each thumbnail takes a seventh of the screen width, truncated; on a 1080 px screen that
        // is 154 px.
        val itemWidth = width / 7
        val layoutParams = rowViewPagerBinding.singleImageView.layoutParams
        layoutParams.width = itemWidth
        layoutParams.height = itemWidth
        // Half the screen minus half a thumbnail lets the first and last thumbnails scroll to the
        // centre; with 1080 px this is 540 - 77 = 463 px on each side.
        val paddingSides = width / 2 - itemWidth / 2
        rowViewPagerBinding.recyclerView.setPadding(paddingSides, 0, paddingSides, 0)

        setToolbar(rowViewPagerBinding.toolbar)
        if (AppPrefs.getTrackerType(requireContext()) == "baby") {
            rowViewPagerBinding.monTextView.text = getString(R.string.kick_counter_month)
        }
        getSupportActionBar()?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back_arrow)
            // Only "pregnancy_image" and "milestone_image" produce a subtitle; an empty or any
            // other type gives an empty one.
            subtitle = (
                if (TextUtils.isEmpty(type))
                    ""
                else if (type == "pregnancy_image")
                    getString(R.string.viewpagergallery_tracker_current_anatomy)
                else if (type == "milestone_image")
                    getString(R.string.viewpagergallery_developmental_milestones)
                else
                    ""
            )
        }

        // The touch listener is given the application context rather than the fragment's own.
        val context = requireContext().applicationContext

        rowViewPagerBinding.recyclerView.addOnItemTouchListener(
            GalleryScrollListener(context, this)
        )

        val galleryList = galleries
        // Without a list no adapters are attached, and the pager and strip stay empty.
        if (galleryList != null) {
            val requestManager = Glide.with(this)

            rowViewPagerBinding.galleryImages.adapter = GalleryImageAdapter(
                galleryImages = galleryList,
                requestManager = requestManager
            )
            thumbnailAdapter = WeekTabAdapter(
                itemSize = itemWidth,
                galleries = galleryList
            )
            rowViewPagerBinding.recyclerView.adapter = thumbnailAdapter
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(rowViewPagerBinding.recyclerView)
            rowViewPagerBinding.recyclerView.onFlingListener = snapHelper
            rowViewPagerBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    // 0 is RecyclerView.SCROLL_STATE_IDLE, so syncing happens only once the strip
                    // has stopped.
                    if (newState == 0) {
                        // The post waits for the snap to settle, and the detach check skips the
                        // work once the fragment is going away.
                        recyclerView.post {
                            if (isDetachedOrRemoving)
                                return@post
                            val snapView =
                                snapHelper.findSnapView(rowViewPagerBinding.recyclerView.layoutManager)
                            snapView?.let {
                                // The tag is cast to Gallery and matched by indexOf, which uses
                                // equals, so duplicate items resolve to the first match.
                                val selectedItemTag = snapView.tag
                                if (selectedItemTag != null) {
                                    // translate an item's position in thumbnail-RV to the same image's position in image-VP
                                    rowViewPagerBinding.galleryImages.currentItem =
                                        galleryList.indexOf(selectedItemTag as Gallery)
                                }
                            }
                        }
                    }
                }
            })
            rowViewPagerBinding.galleryImages.apply {
                clipChildren = false
                clipToPadding = false
                // Keeps three pages on each side of the current one built.
                offscreenPageLimit = 3
                // The first child of a ViewPager2 is its internal RecyclerView; this turns off its
                // overscroll effect.
                getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
                val compositePageTransformer =
                    CompositePageTransformer()
                // The composite transformer is set with no transformers added to it.
                setPageTransformer(compositePageTransformer)
                registerOnPageChangeCallback(GalleryPageChangeCallback(galleryList, this@GalleryViewPagerFragment))
            }
        }

        // This applies the starting index passed to newInstance and shows that item's week.
        currentImageIndex?.let {
            rowViewPagerBinding.galleryImages.currentItem = it
            rowViewPagerBinding.weekIndicator.text = galleries?.get(it)?.week.toString()
        }

        return rowViewPagerBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Enabling the options menu lets the toolbar's home arrow reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A tap only scrolls the strip; the pager follows once the scroll stops and the idle handler
     * runs.
     */
    override fun onThumbnailClick(
        view: View,
        position: Int
    ) {
        rowViewPagerBinding.recyclerView.smoothScrollToPosition(position)
    }

    companion object {

        /**
         * The callback holds the fragment so it can reach the private binding, and the list so it
         * can map a page position to its Gallery.
         */
        private class GalleryPageChangeCallback(
            private val galleryList: ArrayList<Gallery>,
            private val fragment: GalleryViewPagerFragment
        ) : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val gallery = galleryList[position]
                fragment.rowViewPagerBinding.weekIndicator.text = gallery.week.toString()
                // The strip uses the same positions as the pager because both adapters are built
                // from the same list.
                fragment.rowViewPagerBinding.recyclerView.scrollToPosition(position)
            }

        }


        /**
         * The bundle keys must match the ones onAttach reads; a null list is stored as is and
         * leaves the pager empty.
         */
        fun newInstance(
            list: ArrayList<Gallery>?,
            scrollPostion: Int,
            type: String
        ): GalleryViewPagerFragment {
            val data =
                Bundle().apply {
                    putInt("key_current_image", scrollPostion)
                    putString("key_type", type)
                    putParcelableArrayList("galleryImageList", list)
                }
            return GalleryViewPagerFragment().apply {
                arguments = data
            }
        }

    }

}
