/*
 * Shows a swipeable pager of stories read from a JSON list stored in preferences, with a
 * one-segment progress bar that times each page. setupPager parses the list, sets storyCount and
 * opens the page chosen at creation. onNext, also reached through onComplete, moves forward or
 * finishes the activity after the last story. The bar follows the fragment lifecycle and keyboard
 * visibility, and an activity-scoped StoriesViewModel sends integer events that pause, resume or
 * step the pager.
 */
package com.dallenia.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import animation.setFragmentNavigationBarColorDefault
import animation.setFragmentStatusBarColor
import app.base3.BaseFragment
import app.ui.binding4.StoryPagerBinding
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.layout as LayoutIds
import jp.shts.android.storiesprogressview.StoriesProgressView
import app.landing.StoriesViewModel
import app.network.MoshiProvider
import app.prefs.TickledPrefs
import app.community.ui.CubePageTransformer

class PrivaRioStoriesFragment2 : BaseFragment(),
    StoriesProgressView.StoriesListener, PrivaRioStoriesFragment.KeyboardVisibilityListener {
    private var viewModel: StoriesViewModel? = null
    private var binding: StoryPagerBinding? = null
    /**
     * Set only in setupPager. While it stays 0, onNext finishes the activity and event 3 never
     * advances.
     */
    private var storyCount = 0

    companion object {
        fun newInstance(index: Int): PrivaRioStoriesFragment2 {
            val fragment = PrivaRioStoriesFragment2()
            val bundle = Bundle()
            bundle.putInt(Intent.EXTRA_INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoping to the activity lets other screens in the same activity post events to this
        // fragment.
        viewModel = ViewModelProvider(requireActivity()).get(StoriesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.fragment_photo_booth_stories_pager, group, false
        )
        // One 5000 ms segment covers only the current page; each page selection restarts it.
        binding?.progressView?.setStoriesCount(1)
        binding?.progressView?.setStoryDuration(5000L)
        binding?.progressView?.setStoriesListener(this)
        binding?.progressView?.startStories()

        setFragmentStatusBarColor(this, ColorIds.community_booth_story_bg)
        setFragmentNavigationBarColorDefault(this)

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.progressView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        binding?.progressView?.pause()
    }

    override fun onResume() {
        super.onResume()
        binding?.progressView?.resume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupPager()
        observeStoryEvents()
    }

    /**
     * With 3 stories, pages 0 and 1 advance by one and page 2 finishes the activity. A null
     * binding or pager does nothing.
     */
    override fun onNext() {
        var index = binding?.pager?.currentItem

        if (index != null) {
            if (index < storyCount - 1) {
                index++
                binding?.pager?.currentItem = index
            } else {
                requireActivity().finish()
            }
        }
    }

    override fun onPrev() {
    }

    /**
     * When the single segment runs out, the fragment takes the same path as a forward step.
     */
    override fun onComplete() {
        onNext()
    }

    private fun setupPager() {
        // A null or empty stored list skips all pager setup, leaving the pager without an adapter.
        if (!TextUtils.isEmpty(TickledPrefs.getBoothStoriesList(requireContext()))) {
            // Builds the Moshi type List<PrivaRioFeed> so the adapter can decode the stored JSON
            // array.
            val type = Types.newParameterizedType(
                MutableList::class.java,
                PrivaRioFeed::class.java
            )
            val jsonAdapter: JsonAdapter<List<PrivaRioFeed>> =
                MoshiProvider.getInstance().adapter(type)
            val privarioFeed = jsonAdapter.fromJson(
                TickledPrefs.getBoothStoriesList(requireContext()) ?: ""
            )
            if (privarioFeed != null) {
                storyCount = privarioFeed.size
                binding?.pager?.adapter =
                    StoriesPagerAdapter(
                        childFragmentManager,
                        privarioFeed as ArrayList<PrivaRioFeed>,
                        this
                    )

                binding?.pager?.setPageTransformer(true, CubePageTransformer())
                arguments?.let {
                    // The argument is 1-based: newInstance(1) opens page 0 and newInstance(3)
                    // opens page 2.
                    val index = it.getInt(Intent.EXTRA_INDEX) - 1
                    binding?.pager?.currentItem = index
                }

                // Restarting the bar on every selection gives each page a fresh 5000 ms timer,
                // whether it was reached by swipe, onNext or an event.
                binding?.pager?.addOnPageChangeListener(object :
                    ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        binding?.progressView?.startStories()
                    }
                })
            }
        }
    }

    /**
     * The timer stops while the keyboard is shown, so a story does not advance during typing.
     */
    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            binding?.progressView?.pause()
        } else {
            binding?.progressView?.resume()
        }
    }

    private fun observeStoryEvents() {
        // Tying the observer to viewLifecycleOwner stops event delivery once the view is
        // destroyed. Any code other than 1 to 4 resumes the bar.
        viewModel?.events?.observe(viewLifecycleOwner, PrivaRioObserver {
            // event codes: 1 pause, 2 resume, 3 next story, 4 previous story
            when (it) {
                1 -> {
                    binding?.progressView?.pause()
                }
                2 -> {
                    binding?.progressView?.resume()
                }
                3 -> {
                    binding?.pager?.let { pager ->
                        val currentItem = pager.currentItem
                        // Unlike onNext, stepping past the last story here does nothing instead of
                        // finishing the activity.
                        if (currentItem < storyCount - 1)
                            binding?.pager?.currentItem = currentItem + 1
                    }
                }
                4 -> {
                    binding?.pager?.let { pager ->
                        val currentItem = pager.currentItem
                        // On the first page a step back is ignored.
                        if (currentItem > 0)
                            binding?.pager?.currentItem = currentItem - 1
                    }
                }
                else -> binding?.progressView?.resume()
            }
        })
    }
}
