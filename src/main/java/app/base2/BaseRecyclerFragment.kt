/*
 * Hosts one RecyclerView list inside a swipe-refresh layout and hands almost all list, paging and
 * state-screen decisions to a BaseRecyclerViewModel. onCreateView inflates the binding, builds the
 * view model with the empty and error configs a subclass supplies, and wires the adapter,
 * page-scroll listener and pull-to-refresh. onViewCreated then calls the subclass's loadData. The
 * subclass reports results through showContent, showEmptyState or showError, which switch between
 * the list and the state layout through the view model's visibility fields. While the fragment is
 * resumed, a connectivity receiver presses the retry button when the network returns and the list
 * has no rows.
 */
package app.base2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.velvovan.app.R.anim as AnimationIds
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.drawable as DrawableResBase
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringResBase
import com.velvovan.app.R.style as StyleRes
import app.base3.BaseFragment
import app.common.TapDeviceUtils
import app.common2.NetworkUtils
import app.databinding.FragmentNotificationsBinding
import base.BaseRowItem
import app.items.LoadingItem
import app.items.LoadMoreItem
import app.viewmodel.BaseRecyclerViewModel
import app.viewmodel.BaseRecyclerViewModelFactory
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.PageScrollListener

/**
 * Acts as the listener for the retry button, so the subclass's onClick receives retry clicks. It
 * is also the list's PageScrollListener, which makes loadIfNeeded its paging callback.
 */
abstract class BaseRecyclerFragment : BaseFragment(), View.OnClickListener, PageScrollListener {

	/**
	 * Assigned only in onCreateView. Any member that touches it before then throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: FragmentNotificationsBinding

	/**
	 * Created in onCreateView, registered in onResume and unregistered in onPause. That pairing
	 * depends on the normal lifecycle order.
	 */
	private lateinit var connectivityReceiver: ConnectivityReceiver

	/**
	 * The JvmName keeps this property's getter from clashing on the JVM with the explicit
	 * getPrimaryView function further down. The same applies to tertiaryView.
	 */
	@get:JvmName("primaryViewValue")
	var primaryView: View? = null
		private set
	private var secondaryView: View? = null
	@get:JvmName("tertiaryViewValue")
	var tertiaryView: View? = null
		private set

	lateinit var baseRecyclerViewModel: BaseRecyclerViewModel

	/**
	 * Called once from onViewCreated for the first load and again from loadIfNeeded for each later
	 * page.
	 */
	abstract fun loadData()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// attachToRoot is false because the fragment manager attaches the returned root itself.
		binding = DataBindingUtil.inflate<FragmentNotificationsBinding>(inflater, LayoutIds.fragment_just_recycler,
				container, false)
		connectivityReceiver = ConnectivityReceiver()
		// The provider is scoped to this fragment. Both configs are pushed again on every
		// onCreateView, so a subclass override takes effect each time the view is rebuilt.
		baseRecyclerViewModel =
			ViewModelProvider(this, BaseRecyclerViewModelFactory(this)).get(BaseRecyclerViewModel::class.java)
		baseRecyclerViewModel.setEmptyStateConfig(createEmptyStateConfig())
		baseRecyclerViewModel.setErrorStateConfig(createErrorStateConfig())
		binding.setViewModel(baseRecyclerViewModel)
		// Pushes the bound values into the views now instead of on the next frame. initListeners
		// then runs against views that already reflect the view model.
		binding.executePendingBindings()
		initListeners()
		binding.retryLayout.retryButton.setOnClickListener(this)
		return binding.root
	}

	/**
	 * Read once per onCreateView. Subclasses override this to change the label, icon or colour of
	 * the error screen.
	 */
	open fun createErrorStateConfig(): BaseRecyclerViewModel.ErrorConfig {
		return BaseRecyclerViewModel.ErrorConfig.Builder()
			.setLabel(StringResBase.recycler_label_no_result)
			.setIcon(DrawableResBase.ic_error_outline_black)
			.setColor(-1)
			.build()
	}

	open fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
		return BaseRecyclerViewModel.Config.Builder()
			.setLabel(StringResBase.recycler_label_no_result)
			.setIcon(DrawableResBase.ic_error_outline_black).build()
	}

	override fun onPause() {
		super.onPause()
		requireContext().unregisterReceiver(connectivityReceiver)
	}

	override fun onResume() {
		super.onResume()
		val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
		// On SDK 26 and above the receiver is registered on the fragment's context with the
		// not-exported flag. On lower versions it is registered on the activity.
		if (TapDeviceUtils.getSdkVersion() >= 26) {
			requireContext().registerReceiver(connectivityReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
		} else {
			requireActivity().registerReceiver(connectivityReceiver, filter)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		loadData()
	}

	/**
	 * Depends on baseRecyclerViewModel already being assigned, because it reads the adapter and
	 * the refresh flag from it.
	 */
	private fun initListeners() {
		binding.recyclerView.setupAdapter(baseRecyclerViewModel.getAdapter())
		binding.recyclerView.pageScrolledListener = this
		// The refresh flag is read only once, here. Later changes go through enableRefresh and
		// disableRefresh.
		if (!baseRecyclerViewModel.isRefreshEnabled()) {
			binding.swipeRefreshLayout.isEnabled = false
		} else {
			binding.swipeRefreshLayout.setOnRefreshListener { refreshData(this) }
		}
	}

	/**
	 * Keeps the swipe layout and the view model's refresh flag in step. showContent later copies
	 * the view model flag back onto the layout.
	 */
	fun disableRefresh() {
		binding.swipeRefreshLayout.isEnabled = false
		baseRecyclerViewModel.disableRefresh()
	}

	fun enableRefresh() {
		baseRecyclerViewModel.enableRefresh()
		binding.swipeRefreshLayout.isEnabled = true
	}

	override fun loadIfNeeded() {
		// Loads the next page only when the view model allows more and rows already exist. An
		// empty list is left to the first load or to a retry, so scrolling an empty screen never
		// starts paging.
		if (baseRecyclerViewModel.canLoadMore() && !isContentEmpty()) {
			loadData()
		}
	}

	/**
	 * Resets the current paging state.
	 */
	fun resetPaging() = baseRecyclerViewModel.resetPaging()

	open fun reloadData() = baseRecyclerViewModel.reloadData()

	fun setPagingEnabled(enabled: Boolean) =
		baseRecyclerViewModel.setPagingEnabled(enabled)

	fun setRefreshingEnabled(enabled: Boolean) =
		if (enabled) enableRefresh() else disableRefresh()

	fun setAutoLoadEnabled(enabled: Boolean) = baseRecyclerViewModel.setAutoLoadEnabled(enabled)

	/**
	 * The lookup makes LoadMoreItem and LoadingItem rows span the full width. With spanCount 3, a
	 * footer takes 3 spans and ordinary rows take 1, so three rows sit on each line. The type
	 * check succeeds only if applyLayoutManager returned a grid manager.
	 */
	fun setGridSpanCount(spanCount: Int) {
		binding.recyclerView.layoutManager =
			binding.recyclerView.applyLayoutManager(GridLayoutManager(requireContext(), spanCount))
		binding.recyclerView.onLayoutManagerChanged()
		if (binding.recyclerView.layoutManager is GridLayoutManager) {
			(binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
				object : GridLayoutManager.SpanSizeLookup() {
					override fun getSpanSize(position: Int): Int {
						return when (baseRecyclerViewModel.getItem(position)) {
							is LoadMoreItem -> spanCount
							is LoadingItem -> spanCount
							else -> 1
						}
					}
				}
		}
	}

	/**
	 * No span lookup is set here, so footer rows occupy a single staggered column.
	 */
	fun setStaggeredSpanCount(spanCount: Int) {
		binding.recyclerView.layoutManager =
			binding.recyclerView.applyLayoutManager(StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL))
		binding.recyclerView.onLayoutManagerChanged()
	}

	fun addItem(item: BaseRowItem?) = baseRecyclerViewModel.addItem(item)

	fun bindItemHolder(customViewHolder: BaseRowItem, position: Int) =
		baseRecyclerViewModel.bindItemHolder(customViewHolder, position)

	fun getItem(position: Int): BaseRowItem = baseRecyclerViewModel.getItem(position)

	fun isContentEmpty() = baseRecyclerViewModel.isContentEmpty()

	fun hasMorePages() = baseRecyclerViewModel.hasMorePages()

	fun playLayoutAnimation() =
		binding.recyclerView.setLayoutAnimationRes(AnimationIds.layout_animation_from_bottom)

	fun inflatePrimaryView(@LayoutRes layoutResId: Int) {
		val viewStub = binding.primaryStub.viewStub
		// A ViewStub can inflate only once. After inflating it leaves its parent, so the parent
		// check also catches a stub that was used outside the binding's knowledge. A second call
		// with another layout does nothing.
		if (viewStub == null || binding.primaryStub.isInflated || viewStub.parent == null) return
		viewStub.layoutResource = layoutResId
		primaryView = binding.primaryStub.viewStub?.inflate()
	}

	fun inflateSecondaryView(@LayoutRes layoutResId: Int) {
		val viewStub = binding.secondaryStub.viewStub
		// Unlike the primary stub, this one is not checked for a missing parent.
		if (viewStub == null || binding.secondaryStub.isInflated) return
		viewStub.layoutResource = layoutResId
		secondaryView = binding.secondaryStub.viewStub?.inflate()
	}

	fun inflateTertiaryView(@LayoutRes layoutResId: Int) {
		val viewStub = binding.tertiaryStub.viewStub
		if (viewStub == null || binding.tertiaryStub.isInflated) return
		viewStub.layoutResource = layoutResId
		tertiaryView = binding.tertiaryStub.viewStub?.inflate()
	}

	fun setProgressVisible(visible: Boolean) {
		if (visible) {
			binding.progressBar.visibility = View.VISIBLE
		} else {
			binding.progressBar.visibility = View.GONE
		}
	}

	/**
	 * Adds card_padding below every item and nothing above or at the sides, so the gap appears
	 * between consecutive cards and after the last one.
	 */
	inner class CardSpacingDecoration : RecyclerView.ItemDecoration() {

		override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
			outRect.set(0, 0, 0, resources.getDimension(DimenRes.card_padding).toInt())
		}
	}

	fun getPageCount() = baseRecyclerViewModel.getPageCount()

	/** content: a list whose rows its host gives all at once, loading no pages (none here). */
	open fun useSingleLiveItems() = false

	fun getTotalCount() = baseRecyclerViewModel.getTotalCount()

	/**
	 * When the network is up and the list has zero rows, it simulates a retry click. Recovery
	 * therefore runs through the same onClick path as a user tap.
	 */
	inner class ConnectivityReceiver : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			if (NetworkUtils.isConnected(context)) {
				if (baseRecyclerViewModel.getItemCount() == 0) {
					binding.retryLayout.retryButton.performClick()
				}
			}
		}
	}

	fun getPrimaryView(): View? {
		return primaryView
	}

	fun getSecondaryView(): View? {
		return secondaryView
	}

	fun getTertiaryView(): View? {
		return tertiaryView
	}

	/**
	 * Clears the data.
	 * It also disables the refresh layout
	 */
	fun resetData() {
		// Clears first, then disables pull-to-refresh, so the user cannot refresh an emptied list.
		clearData()
		disableRefresh()
	}

	/**
	 * Creates an extended fab and adds it to the coordinator layout.
	 *
	 * @param textRes text name
	 * @param drawableRes extendedFab icon drawableRes
	 */
	fun createExtendedFab(
		backgroundColorRes: Int,
		textRes: String,
		drawableRes: Int,
		gravity: Int
	): ExtendedFloatingActionButton {
		// The theme wrapper applies the Material extended-FAB style to a button built in code.
		val extendedFab = ExtendedFloatingActionButton(
			ContextThemeWrapper(requireContext(), StyleRes.Widget_MaterialComponents_ExtendedFloatingActionButton)
		)
		extendedFab.backgroundTintList =
			ColorStateList.valueOf(ContextCompat.getColor(requireContext(), backgroundColorRes))
		extendedFab.visibility = View.VISIBLE
		extendedFab.minWidth = resources.getDimension(DimenRes.toolbarHeight_lollipop_56).toInt()
		extendedFab.minHeight = resources.getDimension(DimenRes.toolbarHeight_lollipop_56).toInt()
		extendedFab.isAllCaps = false
		extendedFab.icon = ContextCompat.getDrawable(requireContext(), drawableRes)
		extendedFab.iconSize = resources.getDimension(DimenRes.pageMarginAndOffset).toInt()
		// textRes is already a String and is set directly as the label.
		extendedFab.text = textRes
		extendedFab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.white))
		// The button must be added first. CoordinatorLayout creates CoordinatorLayout.LayoutParams
		// on addView, and the cast below depends on that.
		binding.coordinatorLayout.addView(extendedFab)
		val extendedFabLayoutParams: CoordinatorLayout.LayoutParams =
			extendedFab.layoutParams as CoordinatorLayout.LayoutParams
		// The caller's gravity is combined with BOTTOM. For example, Gravity.START places the
		// button at bottom-start.
		extendedFabLayoutParams.gravity = Gravity.BOTTOM or gravity
		val margins = resources.getDimension(DimenRes.activity_vertical_margin).toInt()
		extendedFabLayoutParams.setMargins(margins, margins, margins, margins)
		extendedFab.layoutParams = extendedFabLayoutParams
		return extendedFab
	}

	fun createFab(backgroundColorRes: Int, drawableRes: Int): FloatingActionButton {
		val fab = FloatingActionButton(requireContext())
		fab.backgroundTintList =
			ColorStateList.valueOf(ContextCompat.getColor(requireContext(), backgroundColorRes))
		val addButtonIcon =
			ContextCompat.getDrawable(requireContext(), drawableRes)
		// mutate gives this button its own drawable state, so the white filter does not tint other
		// users of the same resource.
		addButtonIcon?.mutate()?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
		fab.setImageDrawable(addButtonIcon)
		binding.coordinatorLayout.addView(fab)
		val fabLayoutParams: CoordinatorLayout.LayoutParams = fab.layoutParams as CoordinatorLayout.LayoutParams
		fabLayoutParams.gravity = Gravity.BOTTOM or Gravity.END
		val margins = resources.getDimension(DimenRes.activity_vertical_margin).toInt()
		fabLayoutParams.setMargins(margins, margins, margins, margins)
		fab.layoutParams = fabLayoutParams
		return fab
	}

	fun clearData() = baseRecyclerViewModel.clearData()

	/** show the empty state (state 0) */
	fun showEmptyState() {
		if (isFragmentInvalid()) return
		// Auto-load is switched off so that scrolling an empty screen does not request more pages.
		setAutoLoadEnabled(false)
		if (baseRecyclerViewModel.hasCustomLayout()) {
			baseRecyclerViewModel.getCustomLayoutVisibility().set(View.VISIBLE)
			baseRecyclerViewModel.showState(getFragmentContext(), 0)
		} else {
			baseRecyclerViewModel.showEmptyLayout()
			baseRecyclerViewModel.showState(requireContext(), 0)
		}
	}

	/** show the content (state 2) */
	fun showContent() {
		if (isFragmentInvalid()) return
		// Tells the view model that content is visible before any visibility changes are made.
		baseRecyclerViewModel.onContentShown()
		if (baseRecyclerViewModel.hasCustomLayout()) {
			baseRecyclerViewModel.hideStateLayout()
			baseRecyclerViewModel.showState(requireContext(), 2)
			baseRecyclerViewModel.getCustomLayoutVisibility().set(View.VISIBLE)
			baseRecyclerViewModel.showState(getFragmentContext(), 2)
		} else {
			// Fades the swipe layout in over 500 ms rather than showing it abruptly.
			beginFadeTransition(binding.swipeRefreshLayout)
			binding.swipeRefreshLayout.visibility = View.VISIBLE
			baseRecyclerViewModel.getContentVisibility().set(View.VISIBLE)
			baseRecyclerViewModel.getCustomLayoutVisibility().set(View.GONE)
		}
		// Re-applies the view model's refresh flag, undoing the temporary disable made by
		// refreshData.
		binding.swipeRefreshLayout.isEnabled = baseRecyclerViewModel.isRefreshEnabled()
	}

	/** show the loading state (state 2) */
	fun showLoadingState() {
		if (isFragmentInvalid()) return
		// The view model's loading layout is shown in the custom layout area, and auto-load stays
		// off while it is up.
		baseRecyclerViewModel.showLoading(baseRecyclerViewModel.getLoadingLayout())
		setAutoLoadEnabled(false)
		baseRecyclerViewModel.getCustomLayoutVisibility().set(View.VISIBLE)
		baseRecyclerViewModel.showState(getFragmentContext(), 2)
	}

	/** show the error state (state 1) */
	fun showError(throwable: Throwable) {
		if (isFragmentInvalid()) return
		// Notifies the view model of the error before the error layout, or the custom layout,
		// becomes visible.
		baseRecyclerViewModel.onError()
		if (baseRecyclerViewModel.hasCustomLayout()) {
			baseRecyclerViewModel.getCustomLayoutVisibility().set(View.VISIBLE)
			baseRecyclerViewModel.showState(getFragmentContext(), 1)
		} else {
			baseRecyclerViewModel.showErrorLayout()
			baseRecyclerViewModel.showState(requireContext(), 1)
		}

	}

	private fun refreshData(fragment: BaseRecyclerFragment) {
		// Stops the pull spinner at once. Progress is then shown by the state layouts instead.
		fragment.binding.swipeRefreshLayout.isRefreshing = false
		if (NetworkUtils.isConnected(fragment.requireContext())) {
			// Blocks a second pull while the reload runs. showContent turns refresh back on.
			fragment.binding.swipeRefreshLayout.isEnabled = false
			fragment.reloadData()
		} else {
			fragment.showEmptyState()
		}
	}

	private fun beginFadeTransition(view: View) {
		val transition = Fade()
		transition.duration = 500
		transition.addTarget(view)
		// Animates the next visibility change of the view inside its parent. The parent must be a
		// ViewGroup, or the cast throws.
		TransitionManager.beginDelayedTransition(view.parent as ViewGroup, transition)
	}

	fun indexOfItem(item: BaseRowItem?) =
		baseRecyclerViewModel.indexOfItem(item)

	fun hideCustomLayout(errorLayoutId: Int = -1) {
		if (isFragmentInvalid()) return
		// Drops whatever views were added to the container, then hides it. errorLayoutId is passed
		// on to the view model unchanged.
		binding.container.removeAllViews()
		binding.container.visibility = View.GONE
		baseRecyclerViewModel.getCustomLayoutVisibility().set(View.GONE)
		baseRecyclerViewModel.onCustomLayoutHidden(errorLayoutId)
	}

	// The names the list screens call these by.
	@get:JvmName("viewModelValue")
	val viewModel: BaseRecyclerViewModel
		get() = baseRecyclerViewModel

	fun getViewModel() = baseRecyclerViewModel

	@get:JvmName("pageCountValue")
	val pageCount: Int
		get() = getPageCount()

	/**
	 * Here the function is renamed instead, because the public binding property already produces a
	 * getBinding getter.
	 */
	@JvmName("bindingValue")
	fun getBinding() = binding

	/** Asks for the next page: the page is counted and the loading row shown until its rows come. */
	fun showLoading() = baseRecyclerViewModel.showLoading(baseRecyclerViewModel.getLoadingLayout())

	fun loadPage() = showLoading()

	/**
	 * Goes through showContent, so hiding the loading row also re-applies the refresh flag.
	 */
	fun hideLoading() = showContent()

	fun isLoading() = baseRecyclerViewModel.isLoading()
}
