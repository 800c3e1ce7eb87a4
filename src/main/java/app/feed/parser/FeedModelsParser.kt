package app.feed.parser

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import app.adapter.PagedModelController
import app.base3.BaseFragment
import app.common2.NetworkUtils
import app.common2.TrackerHelper
import app.community.ui.PollViewHelper
import app.contest.ui.ContestItem
import app.engine.database.group.dao.GroupStore
import app.engine.database.group.model.GroupEntity
import app.engine.database.tracker.SnippetEntity
import feed.FeedItem
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import app.log.Logger
import app.privario.PrivaRioStickers
import app.prefs.TickledPrefs as AppPrefs
import com.velvovan.app.R.string as StringIds2
import app.util.storage.DatabaseProvider
import app.widget.cache.ModelCache
import food.FoodMapper
import ads.viewmodel.AdViewModel
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.admob.listeners.OnAdLoadFailedListener
import com.dallenia.checklist.listeners.OnChecklistItemStatusChangeListener
import com.dallenia.community.data.dtos.ParentTownBanner
import com.dallenia.community.data.dtos.article.BookMarkArticle
import com.dallenia.community.data.dtos.feed.AdMobFeed
import com.dallenia.community.data.dtos.feed.ArticleFeed
import com.dallenia.community.data.dtos.feed.BannerFeed
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import com.dallenia.community.data.dtos.feed.PollFeed
import com.dallenia.community.data.dtos.feed.SuggestedGroupsFeed
import com.dallenia.community.data.dtos.feed.TrackerFeed
import com.dallenia.community.data.dtos.feed.VideoFeed
import com.dallenia.community.data.dtos.feed.WidgetFeed
import com.dallenia.community.listeners.OnArticleClickedListener
import com.dallenia.community.listeners.OnCommunityListInteractionListener
import com.dallenia.community.ui.CommunityFeedFragment
import app.community.rows.ArticleFeedModel
import app.community.rows.ArticleV2Row
import app.community.rows.BannerRow
import app.community.rows.BookmarkArticleRow
import app.community.rows.BoothStoriesRow
import app.community.rows.CommunityQuestionV2RowModel
import com.dallenia.community.viewholders.CommunityTopicSelectViewHolder
import app.community.rows.CommunityVideoRowModel
import app.community.rows.CommunityVideoV2RowModel
import app.community.rows.ExpertAskQuestionRow
import app.community.rows.PrivaRioItem
import app.community.rows.PrivaRioStateHolder
import app.community.rows.PhotoGridModel
import app.community.rows.PostStateModel
import app.community.rows.RecommendedPostsItem
import com.dallenia.community.viewholders.RelatedPostsHeaderRow
import com.dallenia.community.viewholders.SectionAdapterItem
import app.community.rows.SuggestedTopicsRow
import com.dallenia.contest.listeners.OnContestClickedListener
import com.dallenia.food.listeners.FoodItemInteractionListener
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.trackerx.data.models.ArticlesCardData
import com.dallenia.trackerx.data.models.BabyNutritionCardData
import com.dallenia.trackerx.data.models.BaseCardData
import com.dallenia.trackerx.data.models.BasicCardData
import com.dallenia.trackerx.data.models.BasicReadMoreCardData
import com.dallenia.trackerx.data.models.BulletCardData
import com.dallenia.trackerx.data.models.ChecklistCardData
import com.dallenia.trackerx.data.models.ContestCardData
import com.dallenia.trackerx.data.models.DevelopmentSkillsCardData
import com.dallenia.trackerx.data.models.EditorsArticleCardData
import com.dallenia.trackerx.data.models.FoodCardData
import com.dallenia.trackerx.data.models.HealingCheckListCardData
import com.dallenia.trackerx.data.models.HealingRecoveryCardData
import com.dallenia.trackerx.data.models.ImageCardData
import com.dallenia.trackerx.data.models.NavigationCardData
import com.dallenia.trackerx.data.models.PopularChecklistCardData
import com.dallenia.trackerx.data.models.ProductBrandListCardData
import com.dallenia.trackerx.data.models.RecipeCardData
import com.dallenia.trackerx.data.models.SectionCardData
import com.dallenia.trackerx.data.models.SymptomListCardData
import com.dallenia.trackerx.listener.OnShareClickListener
import app.tracker.cards.ArticleCardModel
import app.tracker.cards.BasicCardModel
import app.tracker.cards.BasicReadMoreCardModel
import app.tracker.cards.BrandListViewModel
import app.tracker.cards.BulletCardViewModel
import app.tracker.cards.CheckListCardViewModel
import app.tracker.cards.ChecklistItemViewModel
import app.tracker.cards.DevelopmentCardModel
import app.tracker.cards.FoodBigRow
import com.dallenia.trackerx.viewholders.HealingCheckListCardViewHolder
import com.dallenia.trackerx.viewholders.HealingCheckListRecoveryCardViewHolder
import app.tracker.cards.ImageViewModel
import app.tracker.cards.NutritionCardModel
import com.dallenia.trackerx.viewholders.ProductBrandViewHolder
import app.tracker.cards.RecipeCardViewModel
import app.tracker.cards.RecommendedArticleModel
import app.tracker.cards.SectionTitleRow
import app.tracker.cards.SymptomsViewModel
import com.dallenia.trackerx.viewholders.TrackerCardNavigationViewHolder

/**
 * Parser transform the feed models to respective view holders for displaying in recyclerview.
 */
class FeedModelsParser private constructor(
    var listApi: PagedModelController?,
    var fragment: BaseFragment,
    private var apiPath: String?,
    private var parentFeedList: List<FeedItem>,
    private var snippet: SnippetEntity?,
    private var screenName: String?,
) {

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private var logTag = "FeedModelsParser"
    private var groupStore: GroupStore? = null
    private var communityListener: OnCommunityListInteractionListener? = null
    private var shareClickListener: OnShareClickListener? = null
    private var contestClickListener: OnContestClickedListener? = null
    private var checklistStatusListener: OnChecklistItemStatusChangeListener? = null
    private var articleClickListener: OnArticleClickedListener? = null
    private var topicFollowListener: CommunityTopicSelectViewHolder.OnTopicFollowedListener? = null
    private var healingLeaveListener: TrackerCardNavigationViewHolder.HealingModeLeavePopupCallback? = null
    private var foodItemListener: FoodItemInteractionListener? = null
    private var brandClickListener: ProductBrandViewHolder.OnBrandClickListener? = null

    init {
        // With no context, groupStore stays null. cacheGroups then does nothing, because every
        // store call is null-safe.
        val context = fragment.context
        context?.let {
            groupStore = DatabaseProvider.buildDatabase(context).groupStore()
        }
        // Each listener is taken from the fragment only when it implements that interface.
        // Otherwise it stays null, and rows are built with a null listener.
        if (fragment is OnCommunityListInteractionListener) {
            communityListener = fragment as OnCommunityListInteractionListener
        }
        if (fragment is OnShareClickListener) {
            shareClickListener = fragment as OnShareClickListener
        }
        if (fragment is OnContestClickedListener) {
            contestClickListener = fragment as OnContestClickedListener
        }
        if (fragment is OnChecklistItemStatusChangeListener) {
            checklistStatusListener = fragment as OnChecklistItemStatusChangeListener
        }
        if (fragment is OnArticleClickedListener) {
            articleClickListener = fragment as OnArticleClickedListener
        }
        if (fragment is CommunityTopicSelectViewHolder.OnTopicFollowedListener) {
            topicFollowListener = fragment as CommunityTopicSelectViewHolder.OnTopicFollowedListener
        }
        if (fragment is TrackerCardNavigationViewHolder.HealingModeLeavePopupCallback) {
            healingLeaveListener = fragment as TrackerCardNavigationViewHolder.HealingModeLeavePopupCallback
        }
        if (fragment is FoodItemInteractionListener) {
            foodItemListener = fragment as FoodItemInteractionListener
        }
        if (fragment is ProductBrandViewHolder.OnBrandClickListener) {
            brandClickListener = fragment as ProductBrandViewHolder.OnBrandClickListener
        }

    }

    /*
     * Cache groups in database if group record not present.
     */
    fun cacheGroups(groups: List<ParentTownGroup>) {
        for (group in groups) {
            // Groups already stored are left unchanged. Only ids not found are inserted, so
            // calling this again with the same list adds nothing.
            if (groupStore?.findGroup(group.id) == null) {
                val groupEntity = GroupEntity(
                    group.id, group.member, group.url, group.imageV2, group.name,
                    group.description, group.slug, group.background, group.totalQuestions,
                    group.type, group.totalMembers, group.imageV2, group.gradientStart, group.gradientEnd
                )
                groupStore?.insertGroup(groupEntity)
            }
        }
    }

    /*
     * Initialize view holder according to type.
     */
    fun dispatchItems() {
        // Without a context nothing is dispatched. Sticker loading, the network check and tracker
        // cards all need one.
        val context = fragment.context ?: return
        for (parentFeed in parentFeedList) {
            // Items whose type() is null are skipped. Types not listed below add no row at all.
            when (parentFeed.type() ?: continue) {
                "banner" -> {
                    // "banner" and "invite_gang" both build the same section item from a
                    // ParentTownBanner.
                    listApi?.appendModel(SectionAdapterItem(parentFeed as ParentTownBanner))
                }
                "invite_gang" -> {
                    listApi?.appendModel(SectionAdapterItem(parentFeed as ParentTownBanner))
                }
                "question" -> {
                    // Each row gets a fresh id from ModelCache.nextId().
                    val postId = ModelCache.nextId()
                    val postStateModel = PostStateModel(fragment, postId, parentFeed as ParentFeed, screenName)
                    postStateModel.setCommunityListener(communityListener)
                    val itemModel = CommunityQuestionV2RowModel(fragment, postStateModel, screenName)
                    listApi?.appendModel(itemModel)
                    // Related-post rows are added only when the host is a CommunityFeedFragment.
                    // Other screens show the question alone.
                    if (fragment is CommunityFeedFragment) {
                        // Related posts go right below the question, after their header
                        postStateModel.recommendedPosts.observe(fragment, Observer { postList ->
                            if (postList!!.isNotEmpty()) {
                                // Inserts the header directly under the question, then the posts
                                // at index + 2 so they sit under that header. Example: a question
                                // at index 5 puts the header at 6 and the posts at 7. Both indexes
                                // are read again after each insert, so the header must go in
                                // first. The observer is bound to the fragment's lifecycle and
                                // runs again on every new list value.
                                listApi?.insertModel(listApi?.models?.indexOf(itemModel)!! + 1, RelatedPostsHeaderRow(fragment.getString(StringIds.community_related_post), -1))
                                if (listApi?.models?.contains(itemModel) == true) {
                                    listApi?.insertModel(listApi?.models?.indexOf(itemModel)!! + 2, RecommendedPostsItem(postList, false))
                                }
                            }
                        })
                    }
                }
                "top_booths" -> {
                    // A Firebase Remote Config boolean with no value set reads false, so booth
                    // stories stay hidden until the flag is turned on.
                    if (remoteConfig.getBoolean("switch_booth_stories")) {
                        val boothFeed = parentFeed as ParentFeed
                        val boothStoriesRow = BoothStoriesRow(boothFeed.bannerLabel, boothFeed.bannerTargetUrl)
                        boothStoriesRow.setCommunityListener(communityListener)
                        listApi?.appendModel(boothStoriesRow)
                    }
                }
                "article" -> {

                    val postId = ModelCache.nextId()
                    val articleFeedModel = ArticleFeedModel(fragment, postId, parentFeed as ArticleFeed, screenName)
                    articleFeedModel.setCommunityListener(communityListener)
                    listApi?.appendModel(ArticleV2Row(articleFeedModel, communityListener, screenName))
                }
                "poll" -> {
                    val pollRowModel = PollViewHelper.createPollView(
                        parentFeed as PollFeed, fragment, screenName, ModelCache.nextId()
                    )
                    if (pollRowModel != null) {
                        listApi?.appendModel(pollRowModel)
                        if (fragment is CommunityFeedFragment) {
                            pollRowModel.feedModel.relatedPosts.observe(fragment, Observer { postList ->
                                if (postList!!.isNotEmpty()) {
                                    // Same layout as for questions: header at the poll's index +
                                    // 1, related posts at + 2. The final true flag is what tells
                                    // RecommendedPostsItem the source is a poll.
                                    listApi?.insertModel(listApi?.models?.indexOf(pollRowModel)!! + 1, RelatedPostsHeaderRow(fragment.getString(StringIds2.community_related_post), -1))
                                    if (listApi?.models?.contains(pollRowModel) == true) {
                                        listApi?.insertModel(listApi?.models?.indexOf(pollRowModel)!! + 2, RecommendedPostsItem(postList, true))
                                    }
                                }
                            })
                        }
                    }
                }
                "booth" -> {
                    val privaRio = parentFeed as PrivaRioFeed
                    val comments = privaRio.comments

                    if (!comments.isNullOrEmpty()) {
                        // Only the first comment is checked for a sticker. When isSticker is 1,
                        // the sticker bytes are loaded from its message and stored on the reply
                        // before the row is built.
                        val reply = comments[0]

                        if (reply.isSticker == 1) {
                            Logger.log(logTag, "getSingleSticker")
                            val message = reply.message
                            // A null message leaves sticker null, which overwrites any earlier
                            // value.
                            val sticker = message?.let { PrivaRioStickers.readStickerBytes(context, it) }
                            reply.sticker = sticker
                        }
                    }
                    val privaRioId = ModelCache.nextId()
                    val boothModel = PrivaRioStateHolder(fragment, privaRio, privaRioId, communityListener, screenName)
                    boothModel.setCommunityListener(communityListener)
                    // Only this exact path gets the grid layout. Any other path, including null,
                    // gets the list item.
                    if (apiPath == "booth/user/get") {
                        listApi?.appendModel(PhotoGridModel(boothModel, communityListener))
                    } else {
                        listApi?.appendModel(PrivaRioItem(boothModel, communityListener))
                    }

                }
                "video" -> {
                    val videoId = ModelCache.nextId()
                    val videoRowModel = CommunityVideoRowModel(fragment, videoId, parentFeed as VideoFeed, screenName)
                    videoRowModel.setCommunityListener(communityListener)
                    listApi?.appendModel(CommunityVideoV2RowModel(videoRowModel, screenName))
                }
                "feed_banner" -> {
                    val bannerFeed = parentFeed as BannerFeed
                    // A banner feed without banners adds no row.
                    bannerFeed.banners?.let { banners ->
                        listApi?.appendModel(BannerRow(banners))
                    }
                }
                "feed_widget" -> {
                    val widget = parentFeed as WidgetFeed
                    widget.widget?.let { response ->
                        listApi?.appendModel(ExpertAskQuestionRow(response))
                    }
                }
                "suggested_groups" -> {
                    val group = parentFeed as SuggestedGroupsFeed
                    // Suggested groups are cached and shown only when the list is non-empty.
                    if (!group.groups.isNullOrEmpty()) {
                        // Store the suggested groups in the background
                        io.reactivex.Observable.fromCallable {
                            val groups = group.groups
                            if (groups != null) {
                                cacheGroups(groups)
                            }
                        }
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .y()
                        listApi?.appendModel(
                            SuggestedTopicsRow(
                                group.label, group.groups, ModelCache.nextId(), LayoutIds.row_suggested_topics, null, topicFollowListener
                            )
                        )
                    }
                }
                "tracker_card" -> {
                    bindTrackerCard(context, parentFeed as TrackerFeed)
                }
                "native_ad" -> {
                    // Ads are added only if the network is connected at dispatch time. Offline,
                    // the item is dropped and is not retried.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        val adMobFeed = parentFeed as AdMobFeed
                        val adUnit = adMobFeed.adUnit
                        if (adUnit != null) {
                            // A native ad row requires the fragment to implement
                            // OnAdLoadFailedListener. Otherwise this cast throws
                            // ClassCastException.
                            listApi?.appendModel(AdViewModel(adUnit, fragment as OnAdLoadFailedListener))
                        }
                    }
                }
                "tap_article" -> {
                    // requireContext here returns the same context already checked at the top of
                    // the loop.
                    val ctx = fragment.requireContext()
                    listApi?.appendModel(BookmarkArticleRow(ctx, parentFeed as BookMarkArticle, articleClickListener))
                }
            }
        }

    }


    private fun bindTrackerCard(context: Context, trackerFeed: TrackerFeed) {
        if (trackerFeed.data != null) {
            // Any non-null data that is not a BaseCardData throws ClassCastException here.
            val cardData = trackerFeed.data as BaseCardData<*>
            val color = TrackerHelper.getTrackerStatusColor(context, AppPrefs.getTrackerType(context))
            // The first matching branch wins. A card that matches several types gets only the row
            // of the earliest check, so the order of these checks matters.
            if (cardData is BulletCardData) {
                listApi?.appendModel(BulletCardViewModel(true, color, cardData, shareClickListener))
            } else if (cardData is ImageCardData) {
                listApi?.appendModel(ImageViewModel(cardData, snippet, null))
            } else if (cardData is SectionCardData) {
                // When there is no snippet or no days value, -1 is passed as the day.
                listApi?.appendModel(SectionTitleRow(AppPrefs.getTrackerType(context), color, cardData, snippet?.days?.toInt() ?: -1))
            } else if (cardData is NavigationCardData) {
                listApi?.appendModel(TrackerCardNavigationViewHolder(cardData, healingLeaveListener))
            } else if (cardData is BasicReadMoreCardData) {
                listApi?.appendModel(BasicReadMoreCardModel(color, cardData, shareClickListener))
            } else if (cardData is BasicCardData) {
                listApi?.appendModel(BasicCardModel(color, cardData, shareClickListener))
            } else if (cardData is ContestCardData) {
                cardData.data?.let {
                    // A contest card without data adds no row.
                    val contestItem = ContestItem(context, it, Glide.with(fragment))
                    contestItem.setListener(contestClickListener)
                    listApi?.appendModel(contestItem)
                }
            } else if (cardData is PopularChecklistCardData) {
                // A popular checklist card without data adds no row.
                cardData.data?.let {
                    listApi?.appendModel(ChecklistItemViewModel(it, checklistStatusListener))
                }
            } else if (cardData is BabyNutritionCardData) {
                listApi?.appendModel(NutritionCardModel(cardData))
            } else if (cardData is RecipeCardData) {
                listApi?.appendModel(RecipeCardViewModel(cardData.data))
            } else if (cardData is FoodCardData) {
                val foodList = cardData.data
                // Each food entry becomes its own row, so one card can add several models. An
                // empty or null list adds none.
                if (!foodList.isNullOrEmpty()) {
                    for (food in foodList) {
                        listApi?.appendModel(FoodBigRow(context, FoodMapper.toFoodEntity(food), food.categoryName, foodItemListener))
                    }
                }
            } else if (cardData is ChecklistCardData) {
                listApi?.appendModel(CheckListCardViewModel(cardData.data, checklistStatusListener, fragment))
            } else if (cardData is ArticlesCardData) {
                listApi?.appendModel(RecommendedArticleModel(cardData.data))
            } else if (cardData is EditorsArticleCardData) {
                listApi?.appendModel(ArticleCardModel(cardData.data))
            } else if (cardData is DevelopmentSkillsCardData) {
                listApi?.appendModel(DevelopmentCardModel(color, cardData))
            } else if (cardData is HealingRecoveryCardData) {
                if (fragment is HealingCheckListRecoveryCardViewHolder.OnCheckListSkipped) {
                    // The row is added only when the fragment implements OnCheckListSkipped. When
                    // snippet or its days is null, toString() on the nullable value passes the
                    // text "null".
                    listApi?.appendModel(HealingCheckListRecoveryCardViewHolder(cardData, ObservableBoolean(true), snippet?.days.toString(), fragment as HealingCheckListRecoveryCardViewHolder.OnCheckListSkipped))
                }
            } else if (cardData is HealingCheckListCardData) {
                // The checklist card is added only when a snippet exists.
                if (snippet != null) {
                    // The position passed is the model count before the append, which is the index
                    // this row gets. Example: with 4 models already listed, it receives 4. If the
                    // fragment does not implement the see-all listener, the as? cast gives null.
                    listApi?.appendModel(HealingCheckListCardViewHolder(listApi?.models?.size!!, cardData, snippet?.days.toString(), fragment as? HealingCheckListCardViewHolder.HealingCheckListSeeAllClickedListener))
                }
            } else if (cardData is SymptomListCardData) {
                listApi?.appendModel(SymptomsViewModel(cardData))
            } else if (cardData is ProductBrandListCardData) {
                // Here a missing snippet or days value becomes 0, not the -1 used for section
                // titles.
                val days = snippet?.days?.toInt() ?: 0
                listApi?.appendModel(BrandListViewModel(cardData.data, days, brandClickListener))
            }
        }
    }


    internal class Builder {
        private var listApi: PagedModelController? = null
        private var screenName: String? = null
        private var apiPath: String? = null
        private var snippetEntity: SnippetEntity? = null
        /**
         * fragment and parentFeedList are required. If setFragment or setParentFeedList was not
         * called, build() throws UninitializedPropertyAccessException.
         */
        private lateinit var fragment: BaseFragment
        private lateinit var parentFeedList: List<FeedItem>



        fun setSnippet(snippetEntity: SnippetEntity?): Builder {
            this.snippetEntity = snippetEntity
            return this
        }

        fun setFragment(fragmentParam: BaseFragment): Builder {
            this.fragment = fragmentParam
            return this
        }

        fun setListApi(listApiParam: PagedModelController): Builder {
            this.listApi = listApiParam
            return this
        }

        fun setApiPath(apiPath: String?): Builder {
            this.apiPath = apiPath
            return this
        }

        fun setParentFeedList(parentFeedListParam: List<FeedItem>): Builder {
            this.parentFeedList = parentFeedListParam
            return this
        }

        fun setScreenName(screenName: String?): Builder {
            this.screenName = screenName
            return this
        }

        /**
         * listApi, apiPath, snippet and screenName may stay null. A null listApi makes every
         * append and insert a no-op.
         */
        fun build(): FeedModelsParser {
            return FeedModelsParser(listApi, fragment, apiPath, parentFeedList, snippetEntity, screenName)
        }


    }


}
