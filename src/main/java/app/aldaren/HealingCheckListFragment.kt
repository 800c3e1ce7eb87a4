/*
 * Shows one stage's healing checklist: it fetches cards from a URL passed in its arguments, turns
 * them into recovery, checklist and symptom rows, and sends the user's skip or check on a recovery
 * row back to the server. The arguments are packed by newInstance and read in onAttach, so the
 * URL, stage and title are set before onViewCreated and loadData use them. recoveryCards is filled
 * by loadData and changed by markRecoveryDone. After a successful action it is saved as JSON in
 * prefs, the first checklist row's counts are refreshed, and the activity result carries the new
 * marked count back to the caller.
 */
package app.aldaren

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseRecyclerFragment
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.WindowStyler
import app.deeplink.tracker.R
import app.log.Logger
import app.network.MoshiProvider
import app.network.RetrofitFactory
import app.prefs.TickledPrefs as AppPrefs
import app.tracker.cards.ChecklistCard
import app.tracker.cards.HealingRecoveryItem
import app.tracker.cards.SymptomsViewModel
import app.tracker.repository.TrackerViewModel
import com.google.android.material.appbar.AppBarLayout
import com.squareup.moshi.Types
import com.dallenia.trackerx.data.models.BaseCardData
import com.dallenia.trackerx.data.models.ChecklistData
import com.dallenia.trackerx.data.models.HealingCheckListCardData
import com.dallenia.trackerx.data.models.HealingRecoveryCardData
import com.dallenia.trackerx.data.models.RecoveryCardData
import com.dallenia.trackerx.data.models.Symptom
import com.dallenia.trackerx.data.models.SymptomListCardData
import com.dallenia.trackerx.endpoints.TrackerEndpoints
import okhttp3.ResponseBody
import parser.CardListParser
import base.BaseRowItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Gets skip and check actions from the HealingRecoveryItem rows, because loadData passes this
 * fragment to each one as its listener.
 */
class HealingCheckListFragment : BaseRecyclerFragment(), HealingRecoveryItem.RecoveryActionListener, ChecklistCard.ChecklistClickListener {

	private var targetApiUrl: String? = null
	private var stage: String? = null
	private var title: String? = null
	private var toolbar: Toolbar? = null
	private var appBar: AppBarLayout? = null
	private var trackerViewModel: TrackerViewModel? = null
	/**
	 * Gains one entry for each recovery card that a load returns, and is written to prefs as a
	 * whole after a successful action.
	 */
	private var recoveryCards = ArrayList<HealingRecoveryCardData>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		inflateTertiaryView(R.layout.toolbar)
		setHasOptionsMenu(true)
		// Half the vertical margin is used as both top and bottom padding of the list.
		val margin =
			resources.getDimension(R.dimen.activity_vertical_margin_half).toInt()
		getBinding().recyclerView.setPadding(0, margin, 0, margin)
		toolbar = tertiaryView?.findViewById(R.id.toolbar)
		appBar = tertiaryView?.findViewById(R.id.appbar)
		clearData()
		disableRefresh()
		val color =
			ContextCompat.getColor(requireContext(), R.color.tracker_healing_base)
		toolbar?.let { tb ->
			tb.setTitleTextColor(
				ContextCompat.getColor(
					requireContext(),
					R.color.tracker_white_txt
				)
			)
			setToolbar(tb)
			supportActionBar?.also {
				it.setDisplayHomeAsUpEnabled(true)
				it.setDisplayShowHomeEnabled(true)
				it.setHomeAsUpIndicator(R.drawable.ic_back_white)
				// title was already read from the arguments in onAttach, which runs before this.
				it.title = title
			}
			appBar?.setBackgroundColor(color)
			tb.setBackgroundColor(color)
		}
		// The status bar gets the same healing colour as the app bar and toolbar.
		WindowStyler.setActivityStatusBarColor(
			requireActivity(),
			R.color.tracker_healing_base
		)
	}

	override fun onClick(v: View) {
		if (v.id == R.id.btn_retry && !isContentEmpty()) {
			loadData()
		}
	}

	override fun loadData() {
		// Nothing loads if targetApiUrl is null, and onAttach leaves it null only when there are
		// no arguments.
		targetApiUrl?.also { url ->
			if (!NetworkUtils.isNetworkAvailable(requireContext())) {
				showEmptyState()
				return
			}
			showLoading()
			val trackerService = RetrofitFactory.getRetrofit().create(
				TrackerEndpoints::class.java
			)
			trackerService.returnOnFetchCheckList(url).apply {
				enqueue(object : Callback<ResponseBody?> {
					override fun onResponse(
						call: Call<ResponseBody?>,
						response: Response<ResponseBody?>
					) {
						// The body is read before the destroyed check, so the response stream is
						// used up either way.
						val responseString = response.body()?.string()
						if (isViewDestroyed) {
							return
						}
						responseString?.also { string ->
							val parser = CardListParser()
							parser.parse(string, "card_details")
							// A parse failure or an empty card list only leaves the lambda, so
							// showContent still runs with no rows added.
							if (!parser.isSuccess) {
								return@also
							}
							val items = parser.getCards()
							if (items.isEmpty()) {
								return@also
							}
							items.forEach { card ->
								if (card is HealingRecoveryCardData) {
									recoveryCards.add(card)
									// Each recovery row starts with its flag false and this
									// fragment as its action listener.
									addItem(
										HealingRecoveryItem(
											card,
											ObservableBoolean(false),
											stage.toString(),
											this@HealingCheckListFragment
										)
									)
								} else if (card is HealingCheckListCardData) {
									// The row's position is the item count at the time it is
									// added, and the card is dropped if stage is null.
									addItem(
										ChecklistCard(
											viewModel.getItemCount(),
											card,
											stage ?: return@forEach,
											null
										)
									)
								}else if (card is SymptomListCardData) {
									@Suppress("UNCHECKED_CAST")
									addItem(SymptomsViewModel(card as BaseCardData<ArrayList<Symptom>>))
								}
							}
						}
						showContent()
					}

					override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
						Logger.error(TAG, "Exception at loadData", t)
						if (isViewDestroyed) {
							return
						}
						showError(t)
					}
				})
			}
		}
	}

	override fun onAction(
		healingRecoveryItem: HealingRecoveryItem,
		action: String,
		nextTrigger: String
	) {
		if (isViewDestroyed) {
			return
		}
		if (!NetworkUtils.isNetworkAvailable(requireContext())) {
			ToastHelper.showToast(
				requireContext(),
				getString(R.string.recycler_internet_msg),
				Toast.LENGTH_LONG
			)
			return
		}
		// A missing id becomes the string "null" through toString, while a missing card type or
		// stage becomes an empty string.
		val map = HashMap<String, String>()
		map["card_id"] = healingRecoveryItem.data.data?.id.toString()
		map["status"] = action
		map["card_type"] = healingRecoveryItem.data.data?.cardInfo?.cardType.orEmpty()
		map["stage"] = stage.orEmpty()
		// Sets a progress flag while the request runs: isActionVisible for a skip and isAnswered
		// for anything else. The callbacks below reset the same flag.
		if (action == "skipped") {
			healingRecoveryItem.isActionVisible.set(true)
		} else {
			healingRecoveryItem.isAnswered.set(true)
		}
		val trackerService = RetrofitFactory.getRetrofit().create(
			TrackerEndpoints::class.java
		)
		trackerService.updateCheckListStatusForList(map).apply {
			enqueue(object : Callback<ResponseBody?> {
				override fun onResponse(
					call: Call<ResponseBody?>,
					response: Response<ResponseBody?>
				) {
					val responseString = response.body()?.string()
					if (isViewDestroyed) {
						return
					}
					responseString?.also { string ->
						val responseToPerform = action
						val healingItemToPerform = healingRecoveryItem
						val parser = CardListParser()
						// The update response is parsed under the "tracker_cards" key, not the
						// "card_details" key used by loadData.
						parser.parse(string, "tracker_cards")
						when (parser.isSuccess) {
							true -> {
								// A confirmed skip removes the row. A confirmed check keeps the
								// row, records the status "checked" on its card and sets
								// isSkipped.
								if (responseToPerform == "skipped") {
									healingItemToPerform.isActionVisible.set(false)
									viewModel.removeItem(healingItemToPerform)

								} else if (responseToPerform == "checked") {
									healingItemToPerform.isAnswered.set(false)
									healingItemToPerform.data.data?.cardInfo?.cardUserStatus =
										"checked"
									healingItemToPerform.isSkipped.set(true)
								}
							}
							else -> {
								if (responseToPerform == "skipped") {
									healingItemToPerform.isActionVisible.set(false)
								} else {
									healingItemToPerform.isAnswered.set(false)
								}
								// On a parse failure this only clears progress and leaves the
								// lambda, and showContent below still runs.
								return@also
							}
						}
						val items = parser.getCards()
						if (items.isEmpty()) {
							return@also
						}
						items.forEach { card ->
							if (card is HealingCheckListCardData) {
								val currentStage = stage ?: return@forEach
								// The acted-on card is marked done before saving. For example, if
								// recoveryCards holds ids 5 and 7 and the row's id is 7, card 7 is
								// marked non-skippable and done, then the JSON of both cards is
								// saved.
								markRecoveryDone(healingItemToPerform.data.data?.id)
								val listType = Types.newParameterizedType(
									List::class.java,
									HealingRecoveryCardData::class.java
								)
								val recoveryCardJson = MoshiProvider.getMoshi().adapter<List<HealingRecoveryCardData>>(listType)
									.toJson(recoveryCards)
								AppPrefs.setHealingChecklist(requireContext(), recoveryCardJson)
								//Update healing checklist card counts
								val currentItem =
									viewModel.getItems()[0] as BaseRowItem
								if (currentItem is ChecklistCard) {
									if (isViewDestroyed) return
									currentItem.label.set((card.data as ChecklistData?)?.label)
									currentItem.totalCount.set((card.data as ChecklistData?)?.totalCount!!)
									currentItem.markedCount.set((card.data as ChecklistData?)?.markedCount!!)
									// The row draws its card's data, so it shows the new count once redrawn.
									currentItem.cardData.data = card.data
									viewModel.notifyDataChanged()
								}
								//Send data back through the activity result
								val data = Intent()
								val extras = Bundle()
								// The index is the one that newInstance put in the arguments, so
								// the caller can tell which entry changed.
								extras.putInt(
									KEY_INDEX,
									arguments?.getInt(
										KEY_INDEX
									)!!
								)
								extras.putString(KEY_STAGE, currentStage)
								extras.putString(KEY_MARKED_COUNT, (card.data as ChecklistData?)?.markedCount?.toString())
								extras.putParcelable(KEY_DATA, card.data)
								data.putExtras(extras)
								// This runs for each checklist card in the response, so the last
								// one sets the final result.
								activity?.setResult(Activity.RESULT_OK, data)
							}
						}
					} ?: clearProgress(healingRecoveryItem, action)
					showContent()
				}

				override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
					Logger.error(TAG, "Exception at onCheckListSkipped", t)
					if (isViewDestroyed) {
						return
					}
					clearProgress(healingRecoveryItem, action)
					showError(t)
				}
			})
		}
	}

	/**
	 * Resets whichever progress flag onAction set for the same action.
	 */
	private fun clearProgress(item: HealingRecoveryItem, action: String) {
		if (action == "skipped") {
			item.isActionVisible.set(false)
		} else {
			item.isAnswered.set(false)
		}
	}

	/**
	 * Only the first card whose id matches is changed, because the loop stops there.
	 */
	private fun markRecoveryDone(id: Int?) {
		for (card in recoveryCards) {
			if ((card.data as RecoveryCardData?)?.id == id) {
				(card.data as RecoveryCardData?)?.isSkippable = false
				(card.data as RecoveryCardData?)?.cardInfo?.isCardDone = true
				break
			}
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		trackerViewModel =
			ViewModelProvider(requireActivity())[TrackerViewModel::class.java]
		arguments?.also { bundle ->
			targetApiUrl = bundle.getString(KEY_API) ?: ""
			stage = bundle.getString(KEY_TARGET_STAGE) ?: "0"
			title = bundle.getString(KEY_TITLE) ?: ""
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			// The toolbar's up arrow acts as back, and the event is still passed to the
			// superclass.
			activity?.onBackPressed()
		}
		return super.onOptionsItemSelected(item)
	}

	companion object Factory {
		private const val TAG = "HealingCheckListFrg"
		private const val KEY_API = "target_api_url"
		private const val KEY_TARGET_STAGE = "target_stage"
		private const val KEY_TITLE = "title"
		private const val KEY_INDEX = "index"
		private const val KEY_STAGE = "key_stage"
		private const val KEY_MARKED_COUNT = "key_marked_count"
		private const val KEY_DATA = "data"

		/**
		 * Packs the values that onAttach reads, plus the index that is returned in the activity
		 * result.
		 */
		fun newInstance(
			targetApiUrl: String,
			stage: String,
			title: String,
			index: Int
		): HealingCheckListFragment {
			val fragment = HealingCheckListFragment()
			val bundle = Bundle()
			bundle.putString(KEY_API, targetApiUrl)
			bundle.putString(KEY_TARGET_STAGE, stage)
			bundle.putString(KEY_TITLE, title)
			bundle.putInt(KEY_INDEX, index)
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun onChecklistClick(targetApi: String, stage: String, label: String?, index: Int) {

	}
}
