/*
 * Turns a tracker's card data list into an ordered list of row items for display, choosing a row
 * class for each concrete card class. The constructor supplies the data, the host fragment and
 * some listeners. The init block takes further listeners from the host by interface checks and
 * picks a screen title by fragment type. buildCardList then walks trackerCardList once, in order,
 * and appends zero, one or several rows per card; a card whose class matches no branch adds
 * nothing. All inputs are mutable vars, so a caller can change them and call buildCardList again
 * to get a fresh list.
 */
package tracker.cards

import androidx.databinding.ObservableBoolean
import app.base3.BaseFragment
import app.common2.TrackerHelper
import app.community.callback.ParentTownListener as OnCommunityListInteractionListener
import app.community.rows.BoothStoriesRow
import app.community.rows.PostStateModel
import app.community.rows.TopicFeedQuestionRow
import app.community.ui.PollViewHelper
import app.contest.ui.ContestItem
import app.engine.database.tracker.KidsEntity
import app.engine.database.tracker.SnippetEntity
import app.food.listeners.FoodItemClickListener as FoodItemInteractionListener
import app.selection.SelectionListener as OnContestClickedListener
import app.tracker.cards.ArticleCardModel
import app.tracker.cards.BabyCardModel
import app.tracker.cards.BabySnippetViewModel
import app.tracker.cards.BasicCardModel
import app.tracker.cards.BasicReadMoreCardModel
import app.tracker.cards.BrandListViewModel
import app.tracker.cards.BulletCardViewModel
import app.tracker.cards.CheckListCardViewModel
import app.tracker.cards.ChecklistCard
import app.tracker.cards.ChecklistItemViewModel
import app.tracker.cards.DevelopmentCardModel
import app.tracker.cards.FoodBigRow
import app.tracker.cards.GenericTodoCard
import app.tracker.cards.HealingRecoveryItem
import app.tracker.cards.HealingSnippetViewModel
import app.tracker.cards.TelbeDexViewModel
import app.tracker.cards.NavigationCardModel
import app.tracker.cards.NutritionCardModel
import app.tracker.cards.PregnancySnippetModel
import app.tracker.cards.RecipeCollectionViewModel
import app.tracker.cards.RecommendedArticleModel
import app.tracker.cards.RecommendedToolsViewModel
import app.tracker.cards.RelatedProductsModel
import app.tracker.cards.RelatedQuestionsRow
import app.tracker.cards.SectionDescriptionModel
import app.tracker.cards.SectionTitleRow
import app.tracker.cards.ShareExperienceV2Row
import app.tracker.cards.SkillsCard
import app.tracker.cards.SymptomsViewModel
import app.tracker.cards.TaskCompletedViewModel
import app.tracker.cards.TrackerRecipeCardModel
import app.tracker.cards.TrimesterDurationItem
import app.tracker.cards.ImageViewModel as ImageCardViewModel
import brand.BrandSelectionListener as OnBrandClickListener
import app.tracker.cards.RelatedProductViewModel.OnRelatedProductClickListener
import app.tracker.cards.NavigationCardModel.HealingModeListener
import app.tracker.cards.ChecklistCard.ChecklistClickListener
import app.tracker.cards.HealingRecoveryItem.RecoveryActionListener
import app.tracker.rows.GenericImageCardModel
import app.widget.cache.ModelCache
import actions.BabySnippetActions
import com.dallenia.trackerx.listener.GalleryFeaturedImageClickListener
import com.dallenia.trackerx.listener.TrimesterCardListener
import checklist2.CheckListItemListener as OnChecklistItemStatusChangeListener
import com.bumptech.glide.Glide
import com.dallenia.community.data.models.PopularPollsCardData
import com.dallenia.tracker.data.models.PopularQuestionsCardData
import com.dallenia.tracker.data.models.RelatedQuestionsCardData
import com.dallenia.tracker.ui.fragments.HealingTrackerFragment
import com.dallenia.tracker.ui.fragments.KidsTrackerFragment
import com.dallenia.tracker.ui.fragments.PregnancyTrackerFragmentV2
import com.dallenia.trackerx.data.models.ArticlesCardData
import com.dallenia.trackerx.data.models.BabyCardData
import com.dallenia.trackerx.data.models.BabyNutritionCardData
import com.dallenia.trackerx.data.models.BabySnippetCardData
import com.dallenia.trackerx.data.models.BaseCardData
import com.dallenia.trackerx.data.models.BasicCardData
import com.dallenia.trackerx.data.models.BasicReadMoreCardData
import com.dallenia.trackerx.data.models.BoothStoriesCardData
import com.dallenia.trackerx.data.models.BulletCardData
import com.dallenia.trackerx.data.models.ChecklistCardData
import com.dallenia.trackerx.data.models.ContestCardData
import com.dallenia.trackerx.data.models.DevelopmentSkillsCardData
import com.dallenia.trackerx.data.models.EditorsArticleCardData
import com.dallenia.trackerx.data.models.FoodCardData
import com.dallenia.trackerx.data.models.GenericImageCardData
import com.dallenia.trackerx.data.models.GenericTodoCardData
import com.dallenia.trackerx.data.models.HealingCheckListCardData
import com.dallenia.trackerx.data.models.HealingRecoveryCardData
import com.dallenia.trackerx.data.models.HealingSnippetCardData
import com.dallenia.trackerx.data.models.ImageCardData
import com.dallenia.trackerx.data.models.TelbeDexCardData
import com.dallenia.trackerx.data.models.NavigationCardData
import com.dallenia.trackerx.data.models.PopularChecklistCardData
import com.dallenia.trackerx.data.models.PregnancySnippetCardData
import com.dallenia.trackerx.data.models.ProductBrandListCardData
import com.dallenia.trackerx.data.models.RecipeCardData
import com.dallenia.trackerx.data.models.RecipeCollectionCardData
import com.dallenia.trackerx.data.models.RecommendedToolsCardData
import com.dallenia.trackerx.data.models.RelatedProductsListCardData
import com.dallenia.trackerx.data.models.SectionCardData
import com.dallenia.trackerx.data.models.SectionDescriptionData
import com.dallenia.trackerx.data.models.ShareExperienceCardData
import com.dallenia.trackerx.data.models.SkillsCardData
import com.dallenia.trackerx.data.models.Symptom
import com.dallenia.trackerx.data.models.SymptomListCardData
import com.dallenia.trackerx.data.models.TaskCompletedCardData
import com.dallenia.trackerx.data.models.TrimesterDurationCardData
import food.FoodMapper
import com.dallenia.trackerx.data.models.NutritionCardInfo
import base.BaseRowItem
import app.aldaren.TrackerHost

class TrackerCardListBuilder(
     var currentTrackerType: String,
     var snippet: SnippetEntity?,
     var trackerCardList: List<BaseCardData<*>>,
     var host: BaseFragment?,
     var onCommunityListInteractionListener: OnCommunityListInteractionListener?,
     var recoveryListener: RecoveryActionListener?,
     var navigationListener: HealingModeListener?,
     var healingChecklistListener: ChecklistClickListener?,
     var trimesterListener: TrimesterCardListener?,
     var kidsEntity: KidsEntity?
) {

    companion object


    /**
     * Set only in init from the host's fragment class and passed to the poll and question rows; it
     * stays empty when the host is none of the three tracker fragments.
     */
    var screenTitle: String = ""
    /**
     * These listeners start null and are filled only in init when the host implements the matching
     * interface, so rows built for a host lacking an interface get a null listener.
     */
    var shareClickListener: BabySnippetActions? = null
    var galleryClickListener: GalleryFeaturedImageClickListener? = null
    var contestClickListener: OnContestClickedListener? = null
    var checklistStatusListener: OnChecklistItemStatusChangeListener? = null
    var foodListener: FoodItemInteractionListener? = null
    var productSubCategoryListener: OnRelatedProductClickListener? = null
    var brandClickListener: OnBrandClickListener? = null

    /**
     * Runs once at construction; assigning a different host later does not refresh these listeners
     * or screenTitle. If the host matched more than one title check, the last matching check would
     * win.
     */
    init {
        if (host is BabySnippetActions) this.shareClickListener = host as BabySnippetActions
        if (host is GalleryFeaturedImageClickListener) this.galleryClickListener = host as GalleryFeaturedImageClickListener
        if (host is OnContestClickedListener) this.contestClickListener = host as OnContestClickedListener
        if (host is OnChecklistItemStatusChangeListener) this.checklistStatusListener = host as OnChecklistItemStatusChangeListener
        if (host is FoodItemInteractionListener) this.foodListener = host as FoodItemInteractionListener
        if (host is OnRelatedProductClickListener) this.productSubCategoryListener = host as OnRelatedProductClickListener
        if (host is OnBrandClickListener) this.brandClickListener = host as OnBrandClickListener
        if (host is PregnancyTrackerFragmentV2) screenTitle = "Pregnancy Tracker"
        if (host is KidsTrackerFragment) screenTitle = "Baby Tracker"
        if (host is HealingTrackerFragment) screenTitle = "Healing Tracker"
    }


    /**
     * Builds a new list on every call, so results from earlier calls are never changed.
     */
    fun buildCardList(): ArrayList<BaseRowItem> {
        val list = ArrayList<BaseRowItem>()
        // A null host returns an empty list. A host that is not attached makes requireContext
        // throw, because it does not return null.
        val context = host?.requireContext() ?: return list
        // Computed once per build from the tracker type and shared by every row that takes a
        // status color.
        val statusColor = TrackerHelper.getTrackerStatusColor(context, currentTrackerType)
        // Output order follows input order, except that a skipped card leaves no gap and a food
        // card can expand into several rows.
        for (card in trackerCardList) {
            when (card) {
                is BulletCardData -> {
                    // The first argument is true only when the host does not implement
                    // TrackerHost.
                    list.add(
                        BulletCardViewModel(
                            host !is TrackerHost,
                            statusColor,
                            card as BaseCardData<ArrayList<String>>,
                            shareClickListener
                        )
                    )
                }

                is ImageCardData -> {
                    list.add(
                        ImageCardViewModel(
                            card,
                            snippet,
                            galleryClickListener
                        )
                    )
                }

                is BabyCardData -> {
                    list.add(
                        BabyCardModel(
                            statusColor,
                            card,
                            shareClickListener
                        )
                    )
                }

                is SectionCardData -> {
                    // The day number is snippet.days as an Int, for example 12 days gives 12; -1
                    // is passed when there is no snippet or its days value is null.
                    list.add(
                        SectionTitleRow(
                            currentTrackerType,
                            statusColor,
                            card,
                            snippet?.days?.toInt()
                                ?: -1
                        )
                    )
                }

                is SectionDescriptionData -> {
                    list.add(SectionDescriptionModel(statusColor, card))
                }

                is NavigationCardData -> {
                    list.add(NavigationCardModel(card, navigationListener))
                }

                is BasicReadMoreCardData -> {
                    list.add(
                        BasicReadMoreCardModel(
                            statusColor,
                            card,
                            shareClickListener
                        )
                    )
                }

                is BasicCardData -> {
                    list.add(
                        BasicCardModel(
                            statusColor,
                            card,
                            shareClickListener
                        )
                    )
                }

                is ContestCardData -> {
                    // The local host shadows the property with a non-null value; continue drops
                    // this card and carries on with the next one.
                    val host = this.host ?: continue
                    val requestManager = Glide.with(host) ?: continue
                    // When the card has no data, no ContestItem is created and nothing is added.
                    val contestModel = card.data?.let {
                        ContestItem(
                            context,
                            it, requestManager
                        )
                    }
                    // The listener is attached after construction and may be null when the host is
                    // not a contest listener.
                    contestModel?.listener = contestClickListener
                    contestModel?.let { list.add(it) }
                }

                is PopularChecklistCardData -> {
                    // Null data means no checklist row for this card.
                    val checkListModel = card.data?.let {
                        ChecklistItemViewModel(it, checklistStatusListener)
                    }
                    checkListModel?.let {
                        list.add(it)
                    }
                }

                is BabyNutritionCardData -> {
                    list.add(NutritionCardModel(card as BaseCardData<NutritionCardInfo>))
                }

                is RecipeCardData -> {
                    // A non-null list is copied into a new ArrayList before it reaches the row;
                    // null data still adds a row, with null contents.
                    list.add(TrackerRecipeCardModel(host, card.data?.let { ArrayList(it) }))
                }

                is FoodCardData -> {
                    // Expands into one FoodBigRow per food item, so a card holding three foods
                    // adds three rows. Null or empty data adds none.
                    val foodList = card.data
                    if (!foodList.isNullOrEmpty()) {
                        foodList.forEach {
                            list.add(
                                FoodBigRow(
                                    context, FoodMapper.toFoodEntity(it), it.categoryName,
                                    foodListener
                                )
                            )
                        }
                    }
                }

                is ChecklistCardData -> {
                    list.add(
                        CheckListCardViewModel(
                            card.data?.let { ArrayList(it) },
                            checklistStatusListener, host
                        )
                    )
                }

                is ArticlesCardData -> {
                    list.add(RecommendedArticleModel(card.data))
                }

                is EditorsArticleCardData -> {
                    list.add(ArticleCardModel(card.data))
                }

                is DevelopmentSkillsCardData -> {
                    list.add(
                        DevelopmentCardModel(
                            statusColor,
                            card
                        )
                    )
                }

                is PopularPollsCardData -> {
                    // The property host is a var, so Kotlin cannot smart-cast it; the null checks
                    // here are followed by !! on each use.
                    if (card.data != null && host != null) {
                        val pollObject = PollViewHelper.createPollView(
                            card.data!!,
                            host!!,
                            screenTitle,
                            ModelCache.nextId
                        )
                        // createPollView can return null, and then the card is dropped.
                        if (pollObject != null) {
                            list.add(pollObject)
                        }
                    }
                }

                is PopularQuestionsCardData -> {
                    // Null data skips the card. With a null host the model is null, but a
                    // TopicFeedQuestionRow is still added.
                    card.data?.let {
                        val id = ModelCache.nextId
                        val model = host?.let { host ->
                            PostStateModel(host, id, it, screenTitle)
                        }
                        // The constructor's community listener is attached only when set. The
                        // row's second argument is the host itself, cast to that interface, and is
                        // null when the host does not implement it.
                        onCommunityListInteractionListener?.let { model?.addListener(it) }
                        list.add(
                            TopicFeedQuestionRow(
                                model,
                                host as? OnCommunityListInteractionListener
                            )
                        )
                    }
                }

                is RelatedQuestionsCardData -> {
                    // Always built with compact and expanded both false.
                    list.add(RelatedQuestionsRow(card.data, compact = false, expanded = false))
                }

                is HealingRecoveryCardData -> {
                    // The row starts with its ObservableBoolean set to true. With a null snippet,
                    // snippet?.days.toString() yields the text "null" rather than throwing.
                    list.add(
                        HealingRecoveryItem(
                            card,
                            ObservableBoolean(true),
                            snippet?.days.toString(),
                            recoveryListener
                        )
                    )
                }

                is HealingCheckListCardData -> {
                    // The first argument is one more than the number of rows already built,
                    // counting every row type. For example, with four rows before it, the
                    // checklist card gets 5.
                    list.add(ChecklistCard(
                        list.size + 1, card,
                        snippet?.days.toString(), healingChecklistListener
                    ))
                }

                is SymptomListCardData -> {
                    list.add(SymptomsViewModel(card as BaseCardData<ArrayList<Symptom>>))
                }

                is RelatedProductsListCardData -> {
                    // Unlike the section title, a missing snippet or day count defaults to 0 here
                    // and for the brand list below.
                    list.add(
                        RelatedProductsModel(
                            card.data?.let { ArrayList(it) },
                            snippet?.days?.toInt() ?: 0, productSubCategoryListener
                        )
                    )
                }

                is ProductBrandListCardData -> {
                    list.add(
                        BrandListViewModel(
                            card.data?.let { ArrayList(it) },
                            snippet?.days?.toInt() ?: 0, brandClickListener
                        )
                    )
                }

                is TaskCompletedCardData -> {
                    list.add(TaskCompletedViewModel(card))
                }

                is TelbeDexCardData -> {
                    list.add(TelbeDexViewModel(card))
                }

                is GenericImageCardData -> {
                    list.add(GenericImageCardModel(card))
                }

                is GenericTodoCardData -> {
                    list.add(GenericTodoCard(card))
                }

                is RecipeCollectionCardData -> {
                    list.add(RecipeCollectionViewModel(host, card.data?.let { ArrayList(it) }))
                }

                is BoothStoriesCardData -> {
                    // Label and target URL may each be null when the card has no data; the row is
                    // still added.
                    val storyRow = BoothStoriesRow(
                        statusColor,
                        card.data?.label,
                        card.data?.targetUrl
                    )
                    // Assigned after construction and may be null when no community listener was
                    // given.
                    storyRow.listener = onCommunityListInteractionListener
                    list.add(storyRow)
                }

                is RecommendedToolsCardData -> {
                    list.add(RecommendedToolsViewModel(card.data?.let { ArrayList(it) }))
                }

                is TrimesterDurationCardData -> {
                    // Receives the whole snippet and both the share and trimester listeners, so it
                    // can act on the current snippet itself.
                    list.add(
                        TrimesterDurationItem(
                            host,
                            snippet,
                            shareClickListener,
                            trimesterListener,
                            card.data
                        )
                    )
                }
                is PregnancySnippetCardData -> {
                    // Each snippet row gets the share listener taken from the host; only the baby
                    // snippet also gets kidsEntity.
                    list.add(PregnancySnippetModel(card.data,shareClickListener))
                }
                is BabySnippetCardData -> {
                    list.add(BabySnippetViewModel(card.data,shareClickListener,kidsEntity))
                }
                is HealingSnippetCardData -> {
                    list.add(HealingSnippetViewModel(card.data,shareClickListener))
                }

                is ShareExperienceCardData -> {
                    // The host fragment is passed straight through and may be null.
                    list.add(ShareExperienceV2Row(host,card.data))
                }

                is SkillsCardData -> {
                    // Like the other status-colored rows, it uses the one color computed for this
                    // build.
                    list.add(SkillsCard(statusColor, card))
                }

            }
        }
        // Cards whose class matched no branch are simply missing from the result.
        return list
    }


}
