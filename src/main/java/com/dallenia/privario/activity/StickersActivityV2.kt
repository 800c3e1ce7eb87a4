/*
 * Lets the user place stickers and a frame over a photo from the launching intent, then flattens
 * the result into a JPEG and hands it to PostPhotoActivity. onCreate sizes the photo, crop and
 * motion views to a square as wide as the screen, and builds two horizontal lists fed by the view
 * model's LiveData, one of frames and one of sticker categories. A two-tab layout switches between
 * the lists: the stickers tab turns on touch in the MotionView, and the frames tab turns it off
 * and clears selection. Tapping a category expands a sliding panel holding a ViewPager of sticker
 * grids. A free sticker becomes an ImageEntity on the canvas, while a premium one, or one without
 * a bitmap, opens an unlock dialog backed by a server call. The fields frameId, stickerIds,
 * stickerCount and savedStickerPath are shared across methods and forwarded by the save action,
 * and the panel state drives both back-press handling and the save button's visibility.
 */
package com.dallenia.privario.activity

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.prefs.TickledPrefs as AppPreferences
import coachmark.CoachMarkFactory
import coachmark.CoachMarkListener as CoachmarkListener
import app.slidingpanel.NestedScrollableViewHelper
import booth.BoothAnalytics as PhotoboothAnalytics
import app.common.photobooth.R
import app.mapper.EntityMapper as StickerMapper
import app.common.photobooth.adapter.StickerGridFragment
import app.common.photobooth.adapter.StickerPagerAdapter
import app.common.photobooth.adapter.StickerUnlockDialog
import app.databinding6.AbstractPrivaRioDataBinding as ActivityStickersV2Binding
import app.common.photobooth.motion.entity.ImageEntity
import app.common.photobooth.motion.entity.MotionEntity
import app.common.photobooth.motion.layer.Layer
import app.common.photobooth.utils.DrawableUtils
import app.privario.PrivaRioStickers as StickerFileUtils
import app.privario.rows.StickerViewModel as StickerRowViewModel
import app.privario.rows.MoreFramesViewModel
import app.privario.rows.NoFrameViewModel as RemoveFrameViewModel
import app.privario.rows.StickerCategoryViewModel
import sticker.StickerViewModel as StickersViewModel
import base.BaseRowItem as RecyclerItem
import app.adapter.PagedModelController as RecyclerListApi
import app.common.utils.AppConfig
import app.common2.BitmapHelper
import app.common2.TapAlertFragment as ConfirmationDialog
import app.common2.NetworkUtils
import app.common2.ToastHelper as ToastUtils
import app.forms.BaseActivity
import app.common.utils.display.ScreenUtils
import app.network.MoshiProvider as JsonUtils
import resource.Resource
import resource.Success
import app.engine.database.privario.model.StickerCategoryEntity
import app.engine.database.privario.model.StickerEntity
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.dallenia.privario.models.MediaImage
import com.dallenia.privario.data.dtos.ParentTownStickerImages
import com.dallenia.privario.data.dtos.ParentTownStickers
import com.dallenia.privario.multitouch.MotionView
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.RewardUpdate
import com.dallenia.utils.network.Rewards
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class StickersActivityV2 : BaseActivity(), StickerUnlockDialog.OnUnlockListener,
    StickerGridFragment.OnStickerClickListener, MotionView.MotionViewCallback,
    StickerCategoryViewModel.StickerCategoryListener, StickerRowViewModel.StickerListener,
    RemoveFrameViewModel.NoFrameListener, MoreFramesViewModel.MoreFramesListener, CoachmarkListener {

    /**
     * Assigned in onCreate before either list is set up; every later use is a safe call, so a null
     * model would silently skip fetching.
     */
    private var viewModel: StickersViewModel? = null
    /**
     * Set as the first step after super.onCreate; every setup method below reads it.
     */
    private lateinit var binding: ActivityStickersV2Binding
    /**
     * Holds the latest unlock dialog so onUnlockSticker can dismiss it before the request starts.
     */
    private var stickerSheetFragment: StickerUnlockDialog? = null
    private var pagerAdapter: StickerPagerAdapter? = null

    /**
     * Ids of the placed stickers, as strings. A sticker placed twice appears twice, and each
     * deletion removes one matching occurrence. Forwarded as "added_sticker".
     */
    private val stickerIds = arrayListOf<String>()
    /**
     * An empty string means no frame. Set by the frame click handler and cleared by
     * onRemoveFrameClicked.
     */
    private var frameId = ""
    /**
     * Number of stickers currently on the canvas. Incremented on add and decremented on delete,
     * with the guard in onEntityDeleted keeping it at zero or above.
     */
    private var stickerCount = 0

    /**
     * Read from the "image_path" extra and passed on unchanged to PostPhotoActivity.
     */
    private var sourceImage: MediaImage? = null
    /**
     * Read from "is_sonogram", defaulting to 0, and forwarded as is.
     */
    private var sonogramFlag: Int = 0

    /**
     * Looked up from the toolbar menu the first time setSaveButtonVisible runs, then reused.
     */
    private var saveMenuItem: MenuItem? = null
    /**
     * Delete icon handed to every ImageEntity. It is loaded in onCreate, before any sticker can be
     * placed.
     */
    private var cancelBitmap: Bitmap? = null

    /**
     * Path and file of the last JPEG written by save. The previous file is deleted before each new
     * save and again on confirmed exit.
     */
    private var savedStickerPath: String? = null
    private var savedImageFile: File? = null
    /**
     * Views the frame and sticker coach marks are anchored to.
     */
    private var frameAnchorView: View? = null
    private var stickersAnchorView: View? = null

    /**
     * Both controllers are created by the setup methods before their observers register, so the
     * LiveData callbacks can use them.
     */
    private lateinit var stickerListApi: RecyclerListApi
    private lateinit var frameListApi: RecyclerListApi

    /**
     * Screen width in pixels, used for both sides of the canvas. For example, a 1080-pixel-wide
     * screen gives a 1080x1080 canvas.
     */
    private var canvasSize: Int = 0
    /**
     * Created lazily by showProgress and reused across unlock requests.
     */
    private var progressDialog: ProgressDialog? = null


    /**
     * Order matters here: the view model must exist before the list setups call fetchFrames and
     * fetchStickers, and canvasSize must be set before loadSourceImage resizes the photo to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window is white from its first frame.
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stickers_v2)
        viewModel = ViewModelProvider(this).get(StickersViewModel::class.java)
        setupStickerList()
        setupFrameList()

        setupToolbar()
        disableToolbarScroll()

        this.cancelBitmap = DrawableUtils.getBitmap(this, R.drawable.ic_cancel_red_24dp)

        // The original image, crop view and motion view all share one square size, so stickers
        // line up with the photo beneath them.
        canvasSize = ScreenUtils.getScreenWidth(this)
        val layoutParams = FrameLayout.LayoutParams(canvasSize, canvasSize)
        binding.originalImage.layoutParams = layoutParams
        binding.cropImageView.layoutParams = layoutParams
        binding.motionView.layoutParams = layoutParams

        sourceImage = intent.getParcelableExtra("image_path")
        sonogramFlag = intent.getIntExtra("is_sonogram", 0)
        // The frames tab is added first (position 0) and the stickers tab second (position 1); the
        // tab listener switches on these positions.
        val frameTab: TabLayout.Tab = createTab(R.drawable.ic_frames, R.string.pb_lbl_frames)
        val stickerTab = createTab(R.drawable.ic_stickers, R.string.pb_lbl_stickers)

        binding.tabLayout.addTab(frameTab)
        binding.tabLayout.addTab(stickerTab)

        val metrics = DisplayMetrics()
        getWindowManager().defaultDisplay.getMetrics(metrics)

        // A panel height of 0 hides the collapsed panel entirely. It only appears when
        // onCategoryClicked expands it.
        binding.slidingLayout.setPanelHeight(0)
        binding.slidingLayout.setScrollableViewHelper(NestedScrollableViewHelper())

        binding.slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, dragOffset: Float) {
            }

            override fun onPanelStateChanged(
                panel: View,
                previousPanelState: SlidingUpPanelLayout.PanelState,
                panelState: SlidingUpPanelLayout.PanelState
            ) {
                // While the sticker panel is open or being dragged, the save action and tabs are
                // hidden, so saving and tab switches cannot happen over the grid. Every other
                // panel state brings them back.
                when (panelState) {
                    SlidingUpPanelLayout.PanelState.EXPANDED -> {
                        setSaveButtonVisible(false)
                        binding.tabLayout.visibility = View.GONE
                    }

                    SlidingUpPanelLayout.PanelState.DRAGGING -> {
                        setSaveButtonVisible(false)
                        binding.tabLayout.visibility = View.GONE
                    }

                    else -> {
                        setSaveButtonVisible(true)
                        binding.tabLayout.visibility = View.VISIBLE
                    }
                }
            }
        })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 1) {
                    showStickers()
                    // The coach mark appears until dismissed once; onCoachMarkDismissed stores the
                    // flag.
                    if (AppConfig.isStickersCoachmarkShown(this@StickersActivityV2)) return
                    // The 200 ms delay gives the freshly shown sticker list time to lay out its
                    // first row. If that row or its icon is still missing, no coach mark is shown
                    // this time.
                    binding.tabLayout.postDelayed({
                        val lastTab = binding.stickerRecyclerView.getChildAt(0)
                        if (lastTab != null) {
                            stickersAnchorView = lastTab.findViewById(R.id.icon)
                            if (stickersAnchorView == null) return@postDelayed
                            val textArray = intArrayOf(
                                R.string.pb_cm_stickers_title, R.string.pb_cm_stickers_subtitle
                            )
                            showCoachmark(
                                stickersAnchorView!!, textArray, "coachmark_add_stickers_in_add_booth"
                            )
                        }
                    }, 200L)
                } else if (tab.position == 0) {
                    // Collapses the panel if needed and turns off canvas touch.
                    showFrames()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // The position indexes stickerListApi's models directly. This relies on the pager adapter
            // being built from that same list, in the same order.
            override fun onPageSelected(position: Int) {
                // Swiping the pager runs the same category click handling as tapping a row. A new
                // View is passed because the handler takes a view and no real one was clicked.
                val model = stickerListApi.getModels()[position] as StickerCategoryViewModel
                model.onClick(View(this@StickersActivityV2))

                // Keeps the category row scrolled in step with the visible pager page.
                binding.stickerRecyclerView.smoothScrollToPosition(position)
            }
        })
        // The screen opens on frames, so the canvas starts with touch disabled.
        showFrames()
        // Runs after canvasSize is set, because the photo is resized to it.
        loadSourceImage(sourceImage)
    }

    /**
     * Creates the frame list controller, attaches it as a horizontal list with right-side spacing,
     * and only then starts observing. This way frameListApi exists before the first emission
     * arrives.
     */
    private fun setupFrameList() {
        frameListApi = RecyclerListApi {}
        binding.frameRecyclerView.bindListApi(frameListApi)
        binding.frameRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        frameListApi.disable()
        binding.frameRecyclerView.addItemDecoration(StickerSpacingDecoration())
        observeFrames()
    }

    /**
     * Same wiring as the frame list, for the row of sticker categories that also feeds the pager.
     */
    private fun setupStickerList() {
        stickerListApi = RecyclerListApi {}
        binding.stickerRecyclerView.bindListApi(stickerListApi)
        binding.stickerRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        stickerListApi.disable()

        binding.stickerRecyclerView.addItemDecoration(StickerSpacingDecoration())
        observeStickers()
    }

    /**
     * Each non-empty emission replaces the whole frame list. Empty emissions are ignored, so
     * frames already shown stay in place.
     */
    private fun observeFrames() {
        val data = viewModel?.fetchFrames(this)
        data?.observe(this, object : Observer<List<RecyclerItem>> {
            override fun onChanged(listItems: List<RecyclerItem>) {
                // LiveData can still deliver while the activity is finishing, so views are not
                // touched then.
                if (isActivityDestroyed()) {
                    return
                }
                if (listItems.isNotEmpty()) {
                    frameListApi.clearModels()
                    frameListApi.addModels(listItems)
                    // The frames coach mark appears until dismissed once.
                    if (AppConfig.isFramesCoachmarkShown(this@StickersActivityV2)) return
                    binding.tabLayout.postDelayed({
                        // The coach mark targets the second row's image after a 500 ms layout
                        // delay. If fewer than two rows are laid out, it is skipped.
                        frameAnchorView = binding.frameRecyclerView.getChildAt(1)?.findViewById(R.id.sticker_image)
                        if (frameAnchorView == null) return@postDelayed
                        val textArray = intArrayOf(
                            R.string.pb_cm_frames_title, R.string.pb_cm_frames_subtitle
                        )
                        showCoachmark(
                            frameAnchorView!!, textArray, "coachmark_add_frames_in_add_booth"
                        )
                    }, 500L)
                }
            }
        })
    }

    /**
     * The pair holds parallel lists: categories, and one sticker list per category at the same
     * index. Category rows are built only while the controller is empty, so later emissions keep
     * the existing rows.
     */
    private fun observeStickers() {
        val data = viewModel?.fetchStickers(this)
        data?.observe(this, object : Observer<Pair<List<StickerCategoryEntity>, List<List<StickerEntity>>>> {
            override fun onChanged(pair: Pair<List<StickerCategoryEntity>, List<List<StickerEntity>>>) {
                if (isActivityDestroyed()) {
                    return
                }
                if (stickerListApi.isEmpty()) {
                    for (i in pair.first.indices) {
                        // pair.second[i] must exist for every category index i, or this throws.
                        val stickerParent = StickerMapper.toParentTownStickers(pair.first[i], pair.second[i])
                        stickerListApi.appendModel(
                            StickerCategoryViewModel(
                                stickerParent,
                                this@StickersActivityV2,
                                Glide.with(this@StickersActivityV2)
                            )
                        )
                    }
                }
                // The pager adapter is rebuilt on every emission from the current models. This
                // keeps pages in the same order as stickerListApi, which onPageSelected and
                // selectStickerCategory index into.
                pagerAdapter = StickerPagerAdapter(supportFragmentManager, stickerListApi.getModels())
                binding.viewPager.adapter = pagerAdapter
                pagerAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Builds a tab with a custom icon-and-title view. The view is inflated without attaching,
     * because setCustomView hands it to the tab.
     */
    private fun createTab(@DrawableRes icon: Int, @StringRes title: Int): TabLayout.Tab {
        val view = layoutInflater.inflate(R.layout.tab_photo_booth, binding.tabLayout, false)
        val imageView = view.findViewById<View>(R.id.tabIcon) as AppCompatImageView
        val textView = view.findViewById<View>(R.id.tabTitle) as AppCompatTextView

        imageView.setImageResource(icon)
        textView.setText(title)

        val tab = binding.tabLayout.newTab()
        tab.setCustomView(view)

        return tab
    }

    /**
     * Colours the whole title of the first menu item with the accent colour by spanning from 0 to
     * its length.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sticker, menu)
        val item = menu.getItem(0)
        val menuItem = menu.getItem(0)
        val title: String = menuItem.title.toString()
        val coloredTitle = SpannableString(title)
        coloredTitle.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.accent)), 0, coloredTitle.length, 0
        )
        item.title = coloredTitle
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Save deselects the active sticker, renders the outer frame to a bitmap on the io scheduler,
     * and writes it as a JPEG. Back on the main thread it opens PostPhotoActivity with request
     * code 5. Any error dismisses the dialog and shows a toast.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_save) {
            // Deselects first so the captured image shows the sticker unselected.
            if (binding.motionView.selectedEntity != null) binding.motionView.selectedEntity.setSelected(false)
            val savingDialog = ProgressDialog(this)
            savingDialog.setMessage(getString(R.string.pb_sticker_creating_image))
            savingDialog.show()

            Completable.fromAction {
                var bitmap = BitmapHelper.viewToBitmap(binding.mainStickerOuterFrame)

                if (bitmap != null) {
                    // Resize if bitmap is too big
                    if (bitmap.width > 1080) {
                        bitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            1080,
                            1080, false
                        )
                    }
                    // Removes the JPEG from an earlier save so repeated saves leave only one file.
                    if (!TextUtils.isEmpty(savedStickerPath)) {
                        StickerFileUtils.deleteFile(savedStickerPath)
                    }
                    savedImageFile = BitmapHelper.saveJpegToFile(applicationContext, bitmap!!)
                    savedStickerPath = savedImageFile?.path
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete {
                val intent = Intent(this@StickersActivityV2, PostPhotoActivity::class.java)
                intent.putExtra("image_path", sourceImage)
                intent.putExtra("saved_sticker_image", savedStickerPath)
                intent.putExtra("added_frame", frameId)
                intent.putExtra("added_sticker", stickerIds)
                intent.putExtra("sticker_count", stickerCount)
                intent.putExtra("userId", getIntent().getStringExtra("userId"))
                intent.putExtra("is_sonogram", sonogramFlag)
                startActivityForResult(intent, 5)

                if (savingDialog.isShowing) savingDialog.dismiss()
            }.subscribe({}, {
                if (savingDialog.isShowing) savingDialog.dismiss()
                ToastUtils.showToast(
                    this@StickersActivityV2, getString(R.string.recycler_something_went_wrong), 2
                )
            })
        } else if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Both branches fall through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The first back press with the panel open only collapses it. Otherwise the user must
        // confirm before leaving.
        if (binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        } else {
            ConfirmationDialog.newInstance(
                getString(R.string.community_confirmation_popup_title),
                getString(R.string.app_exit_confirmation),
                getString(R.string.community_no),
                getString(R.string.community_yes),
                R.drawable.ic_alert_post
            ) { whichButton: String, _: Bundle? ->
                if (whichButton == "button_secondary_secondary") {
                    StickerFileUtils.clearOldImages()
                    if (!TextUtils.isEmpty(savedStickerPath)) {
                        StickerFileUtils.deleteFile(savedStickerPath)
                    }
                    if (savedImageFile != null && savedImageFile?.exists() == true) {
                        savedImageFile?.delete()
                    }
                    finish()
                }
            }.show(supportFragmentManager, "")
        }
    }

    override fun onStickerClicked(bitmap: Bitmap?, model: ParentTownStickers?) {
        // A premium sticker (premium == 1) or one whose bitmap failed to load opens the unlock
        // dialog instead of being placed.
        if (model?.premium == 1 || bitmap == null) {
            val transaction = supportFragmentManager.beginTransaction()
            stickerSheetFragment = StickerUnlockDialog.newInstance(model)
            stickerSheetFragment?.let {
                transaction.add(it, "")
                // Allowing state loss lets the dialog be added even after the activity state has
                // been saved.
                transaction.commitAllowingStateLoss()
                it.setListener(this)
            }
        } else {
            // Collapsing the panel reveals the canvas where the new sticker lands.
            binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            val entityGenerator = Layer()
            stickerIds.add(model?.id.toString())
            // The entity is sized against the motion view's current width and height.
            val entity: MotionEntity = ImageEntity(
                entityGenerator,
                bitmap,
                cancelBitmap!!,
                binding.motionView.width,
                binding.motionView.height
            )

            binding.motionView.addEntityAndPosition(entity)
            // Stores the id on the entity so onEntityDeleted can remove the matching entry from
            // stickerIds.
            entity.setStickerId(model?.id.toString())
            stickerCount++
        }
    }

    /**
     * The tags match the ones passed to showCoachmark, so each dismissal records its own "shown"
     * flag.
     */
    override fun onCoachMarkDismissed(view: View, anchorTag: String) {
        when (anchorTag) {
            "coachmark_add_frames_in_add_booth" -> AppConfig.setFramesCoachmarkShown(this)
            "coachmark_add_stickers_in_add_booth" -> AppConfig.setStickersCoachmarkShown(this)
        }
    }

    /**
     * Tapping the highlighted target forwards a click to the anchor view under it.
     */
    override fun onTargetClicked(view: View, anchorTag: String) {
        when (anchorTag) {
            "coachmark_add_frames_in_add_booth" -> view.performClick()
            "coachmark_add_stickers_in_add_booth" -> view.performClick()
        }
    }

    override fun onEntityDoubleTap(privarioEntity: MotionEntity) {
    }

    override fun onEntitySelected(entity: MotionEntity?) {
        supportActionBar!!.setDisplayShowTitleEnabled(true)
    }

    override fun onEntityDeleted(entity: MotionEntity) {
        // Removes one id matching the deleted entity's sticker id; the guard keeps stickerCount
        // from going negative.
        if (stickerCount > 0) {
            stickerCount--
            stickerIds.remove(entity.getStickerId().toString())
        }
    }

    /**
     * Needs a network connection; otherwise it only shows a toast. The request body carries one
     * key, stickerCategoryId, set to the sticker's id.
     */
    override fun onUnlockSticker(model: ParentTownStickers?) {
        model?.let { sticker ->
            if (isActivityDestroyed()) {
                return
            }
            if (NetworkUtils.isNetworkAvailable(this)) {
                val param: HashMap<String, String> = hashMapOf()
                param["stickerCategoryId"] = sticker.id.toString()
                // Closes the unlock sheet before the blocking progress dialog appears.
                if (stickerSheetFragment?.isVisible == true) stickerSheetFragment?.dismiss()
                showProgress()
                viewModel?.unlockStickerCategory(this, param)?.observe(this, object : Observer<Resource<Response<Any>>> {
                    override fun onChanged(responseResource: Resource<Response<Any>>) {
                        if (isActivityDestroyed()) {
                            return
                        }
                        if (responseResource is Success) {
                            dismissProgress()
                            // Both the numeric flag read by onStickerClicked and the observable
                            // flag are cleared, then the now-free sticker is cached through the
                            // view model.
                            sticker.premium = 0
                            sticker.isPremium?.set(false)
                            viewModel?.cacheStickers(this@StickersActivityV2, sticker)
                            val rewardUpdate: RewardUpdate? = responseResource.data.rewardUpdate
                            // Rewards are serialized with Moshi and stored under "tickled_rewards"
                            // only when the response carries them; otherwise the preference is
                            // left unchanged.
                            rewardUpdate?.rewards?.let { rewards ->
                                val json: String? = JsonUtils.getMoshi().adapter(Rewards::class.java)
                                    .toJson(
                                        rewards
                                    )
                                AppPreferences.getPreferences(applicationContext).edit()
                                    .putString("tickled_rewards", json)
                                    .apply()
                            }
                        } else {
                            dismissProgress()
                            ToastUtils.showToast(
                                this@StickersActivityV2, this@StickersActivityV2
                                    .getString(R.string.recycler_something_went_wrong), 2
                            )
                        }
                    }
                })
            } else {
                ToastUtils.showToast(
                    this, getString(R.string.recycler_internet_msg), 1
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A frame picked on the frames screen comes back with request code 434
        if (requestCode == 434 && resultCode == RESULT_OK) {
            data?.let { intentData ->
                onStickerClicked(intentData.extras?.getParcelable("ParentTownStickerImages"),
                    intentData.extras?.getString("StickerImagePath")!!)
            }
        } else if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * Records the frame's id and loads its image into the overlay above the canvas, which is part
     * of what save captures.
     */
    override fun onStickerClicked(frameImage: ParentTownStickerImages?, frameImageURL: String?) {
        frameId = frameImage?.id.toString()
        Glide.with(this).load(frameImageURL).into(binding.imgFrame)
        binding.imgFrame.visibility = View.VISIBLE
    }

    override fun onRemoveFrameClicked(view: View) {
        // Clearing the id and bitmap removes the frame, though the overlay view itself stays
        // visible.
        frameId = ""
        binding.imgFrame.setImageBitmap(null)
    }

    override fun onViewMoreFramesClicked(view: View) {
        PrivarioFramesActivity.start(this)
    }

    /**
     * Selects the tapped category in the pager and opens the panel to show its grid.
     */
    override fun onCategoryClicked(view: View, model: StickerCategoryViewModel) {
        selectStickerCategory(model)
        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
    }

    private fun selectStickerCategory(selectedModel: StickerCategoryViewModel) {
        // Refreshes the pager before moving to the chosen page.
        binding.viewPager.adapter?.notifyDataSetChanged()
        for (parentModel in stickerListApi.getModels()) {
            val categoryModel = parentModel as StickerCategoryViewModel
            // Matching is by identity, so exactly one category ends up selected when the model is
            // in the list, and none when it is not.
            if (selectedModel === categoryModel) {
                binding.viewPager.setCurrentItem(stickerListApi.getModels().indexOf(selectedModel), true)
                categoryModel.selected.set(true)
            } else {
                categoryModel.selected.set(false)
            }
        }
    }

    /**
     * Builds one non-cancelable dialog on first use and shows it only if it is not already
     * showing, so repeated calls do not stack dialogs.
     */
    private fun showProgress() {
        if (null == progressDialog) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(getString(R.string.activities_please_wait))
        }

        if (null != progressDialog && !progressDialog!!.isShowing) {
            progressDialog?.show()
        }
    }

    private fun dismissProgress() {
        if (null != progressDialog && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Loads the mImage on the canvas
     */
    fun loadSourceImage(imagePath: MediaImage?) {
        // A null image loads nothing. Otherwise the image is decoded to fit canvasSize by
        // canvasSize before display.
        if (imagePath == null) return
        BitmapHelper.resizeBitmap(
            this, canvasSize, canvasSize, imagePath.uri, object : BitmapHelper.BitmapCallback<Bitmap?> {
                // The screen cannot work without its photo, so a load failure shows a toast and
                // closes the activity.
                override fun onError(error: String) {
                    ToastUtils.showToast(
                        this@StickersActivityV2, getString(R.string.recycler_something_went_wrong), 2
                    )
                    finish()
                }

                override fun onSuccess(successResult: Bitmap?) {
                    successResult?.let {
                        // Applies the EXIF rotation and falls back to the unrotated bitmap when
                        // rotation returns null.
                        val correctedBitmap =
                            BitmapHelper.rotateByExif(
                                this@StickersActivityV2, it,
                                imagePath.uri
                            )
                        val sourceBitmap =
                            if (correctedBitmap != null) correctedBitmap else it
                        binding.cropImageView.setImageBitmap(sourceBitmap)
                        // The minimum zoom makes the image width fill the canvas. For example, a
                        // 1080 canvas and a 720-wide bitmap give 1.5.
                        val fixedScale =
                            canvasSize.toFloat() / sourceBitmap.width.toFloat()
                        binding.cropImageView.setMinZoom(fixedScale)
                        // Makes the outer frame, which save renders to a bitmap, the same square
                        // as the canvas.
                        binding.mainStickerOuterFrame.layoutParams =
                            LinearLayout.LayoutParams(
                                canvasSize,
                                canvasSize
                            )
                        StickerFileUtils.clearOldImages()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        PhotoboothAnalytics.trackStickersScreen(StickersActivityV2::class.java.simpleName)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.appBarLayout.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
        }
    }

    private fun disableToolbarScroll() {
        val params = binding.appBarLayout.toolbar.layoutParams as AppBarLayout.LayoutParams
        // Clearing all scroll flags pins the toolbar so it never scrolls away with the content.
        params.scrollFlags = 0
    }

    private fun setSaveButtonVisible(visible: Boolean) {
        // The save item is found once and cached. Panel state changes only happen after the
        // options menu has been created.
        if (saveMenuItem == null) {
            saveMenuItem = binding.appBarLayout.toolbar.menu.findItem(R.id.item_save)
        }
        saveMenuItem!!.isVisible = visible
    }

    /**
     * Deselects every entity and invalidates the view so the canvas redraws without selection
     * state.
     */
    private fun clearEntitySelection() {
        for (entity in binding.motionView.entities) {
            entity.setSelected(false)
        }
        binding.motionView.invalidate()
    }

    /**
     * Leaving the stickers tab collapses the panel, swaps which list is visible, and locks the
     * canvas so placed stickers cannot move while a frame is being picked.
     */
    private fun showFrames() {
        if (binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        }
        binding.frameRecyclerView.visibility = View.VISIBLE
        binding.stickerRecyclerView.visibility = View.GONE

        supportActionBar?.setTitle(getString(R.string.pb_select_frame))

        binding.motionView.setTouchDisabled(true)
        clearEntitySelection()
    }

    /**
     * Unlocks canvas touch so placed stickers can be moved again.
     */
    private fun showStickers() {
        binding.stickerRecyclerView.visibility = View.VISIBLE
        binding.frameRecyclerView.visibility = View.GONE

        binding.motionView.setTouchDisabled(false)
        supportActionBar?.setTitle(getString(R.string.pb_add_stickers))
    }

    /**
     * The anchorTag is passed as the coach mark's source and comes back in onCoachMarkDismissed
     * and onTargetClicked.
     */
    private fun showCoachmark(anchorView: View, textArray: IntArray, anchorTag: String) {
        CoachMarkFactory.newBuilder(this).setCoachMarkView(anchorView).setCoachMarkListener(this)
            .setDescription(textArray).setSource(anchorTag).build().showOnView()
    }

    /**
     * An inner class so it can read the activity's resources. It adds spacing only on the right of
     * each item.
     */
    inner class StickerSpacingDecoration : RecyclerView.ItemDecoration() {
        private val cardPadding: Int =
            resources.getDimension(R.dimen.card_padding).toInt()

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Rect's set operator takes left, top, right and bottom, so only the right inset
            // equals cardPadding.
            outRect[0, 0, cardPadding] = 0
        }
    }
}
