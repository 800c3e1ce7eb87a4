/*
 * Turns a list of feed items into row models appended, in feed order, to a recycler list model.
 * dispatchItems switches on each item's type() string, casts the item to the matching feed class
 * and adds one row, several rows or none through listApi; tracker cards are sorted further by the
 * runtime class of their data in bindTrackerCard. The listener fields are filled once in init from
 * the callback interfaces the fragment implements, and each row gets the matching listener or
 * null. For questions and polls shown in CommunityFeedFragment, observers insert related-post rows
 * later, right below their source row. The Builder must be given the fragment and the feed list
 * before build().
 */
package app.feed.parser

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import app.viewmodel.BaseRecyclerViewModel
import app.base3.BaseFragment
import app.common2.NetworkUtils
import app.common2.TrackerHelper
import app.community.ui.PollViewHelper
import app.contest.ui.ContestItem
import dao.TopicsDao
import entity.TopicEntity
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
import app.callbacks.ReminderCallback
import checklist2.CheckListItemListener
import com.dallenia.community.data.dtos.ParentTownBanner
import com.dallenia.community.data.dtos.article.BookMarkArticle
import com.dallenia.community.data.dtos.feed.AdMobFeed
import com.dallenia.community.data.models.feed.ArticleFeed
import com.dallenia.community.data.dtos.feed.BannerFeed
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.data.models.feed.PrivaRioFeed
import com.dallenia.community.data.models.feed.PollFeed
import com.dallenia.community.data.dtos.feed.SuggestedGroupsFeed
import com.dallenia.community.data.dtos.feed.TrackerFeed
import com.dallenia.community.data.models.feed.VideoFeed
import com.dallenia.community.data.dtos.feed.WidgetFeed
import app.community.callback.ActionEventListener
import app.community.callback.ParentTownListener as OnCommunityListInteractionListener
import com.dallenia.community.ui.CommunityFeedFragment
import app.community.rows.ArticleFeedModel
import app.community.rows.ArticleV2Row
import app.community.rows.BannerRow
import app.community.rows.BookmarkArticleRow
import app.community.rows.BoothStoriesRow
import app.community.rows.CommunityQuestionV2RowModel
import app.community.rows.TopicSelectItem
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
import app.selection.SelectionListener
import app.food.listeners.FoodItemClickListener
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
import com.dallenia.trackerx.data.models.Symptom
import com.dallenia.trackerx.data.models.NutritionCardInfo
import actions.BabySnippetActions
import app.tracker.cards.ArticleCardModel
import app.tracker.cards.BasicCardModel
import app.tracker.cards.BasicReadMoreCardModel
import app.tracker.cards.BrandListViewModel
import app.tracker.cards.BulletCardViewModel
import app.tracker.cards.CheckListCardViewModel
import app.tracker.cards.ChecklistItemViewModel
import app.tracker.cards.DevelopmentCardModel
import app.tracker.cards.FoodBigRow
import app.tracker.cards.ChecklistCard
import app.tracker.cards.HealingRecoveryItem
import app.tracker.cards.ImageViewModel
import app.tracker.cards.NutritionCardModel
import brand.BrandSelectionListener
import app.tracker.cards.RecipeCardViewModel
import app.tracker.cards.RecommendedArticleModel
import app.tracker.cards.SectionTitleRow
import app.tracker.cards.SymptomsViewModel
import app.tracker.cards.NavigationCardModel

/**
 * Parser transform the feed models to respective view holders for displaying in recyclerview.
 */
class FeedModelsParser private constructor(
    var listApi: BaseRecyclerViewModel?,
    var fragment: BaseFragment,
    private var apiPath: String?,
    private var parentFeedList: List<FeedItem>,
    private var snippet: SnippetEntity?,
    private var screenName: String?,
) {

    /**
     * Read only in the "top_booths" branch, where the "switch_booth_stories" flag decides whether
     * the booth stories row is added at all.
     */
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Tag passed to Logger when a booth's first comment is a sticker.
     */
    private var logTag = "FeedModelsParser"
    /**
     * Stays null when the fragment has no context at construction. cacheGroups then stores
     * nothing, because both the lookup and the insert go through safe calls.
     */
    private var groupStore: TopicsDao? = null
    /**
     * Each listener field below stays null unless the fragment implements that interface, and rows
     * built with a null listener receive null.
     */
    private var communityListener: OnCommunityListInteractionListener? = null
    private var shareClickListener: BabySnippetActions? = null
    private var contestClickListener: SelectionListener? = null
    private var checklistStatusListener: CheckListItemListener? = null
    private var articleClickListener: ActionEventListener? = null
    private var topicFollowListener: TopicSelectItem.TopicSelectListener? = null
    private var healingLeaveListener: NavigationCardModel.HealingModeListener? = null
    private var foodItemListener: FoodItemClickListener? = null
    private var brandClickListener: BrandSelectionListener? = null

    init {
        // A fragment that is not attached has no context, so the database is only opened when a
        // context exists.
        val context = fragment.context
        context?.let {
            groupStore = DatabaseProvider.buildDatabase(context).topicDao()
        }
        // Each check is independent, so a fragment implementing several interfaces fills several
        // fields with the same object.
        if (fragment is OnCommunityListInteractionListener) {
            communityListener = fragment as OnCommunityListInteractionListener
        }
        if (fragment is BabySnippetActions) {
            shareClickListener = fragment as BabySnippetActions
        }
        if (fragment is SelectionListener) {
            contestClickListener = fragment as SelectionListener
        }
        if (fragment is CheckListItemListener) {
            checklistStatusListener = fragment as CheckListItemListener
        }
        if (fragment is ActionEventListener) {
            articleClickListener = fragment as ActionEventListener
        }
        if (fragment is TopicSelectItem.TopicSelectListener) {
            topicFollowListener = fragment as TopicSelectItem.TopicSelectListener
        }
        if (fragment is NavigationCardModel.HealingModeListener) {
            healingLeaveListener = fragment as NavigationCardModel.HealingModeListener
        }
        if (fragment is FoodItemClickListener) {
            foodItemListener = fragment as FoodItemClickListener
        }
        if (fragment is BrandSelectionListener) {
            brandClickListener = fragment as BrandSelectionListener
        }

    }

    /*
     * Cache groups in database if group record not present.
     */
    fun cacheGroups(groups: List<ParentTownGroup>) {
        // Only groups with no stored record for their id are inserted, and existing records are
        // never overwritten. Example: for ids 5 and 7 where 5 is already stored, only 7 is
        // inserted.
        for (group in groups) {
            if (groupStore?.getTopic(group.id) == null) {
                val groupEntity = TopicEntity(
                    group.id, group.member, group.url, group.imageV2, group.name,
                    group.description, group.slug, group.background, group.totalQuestions,
                    group.type, group.totalMembers, group.imageV2, group.gradientStart, group.gradientEnd
                )
                groupStore?.insert(groupEntity)
            }
        }
    }

    /*
     * Initialize view holder according to type.
     */
    fun dispatchItems() {
        // Without a context nothing is added, for example when the fragment is detached.
        val context = fragment.context ?: return
        // Items whose type() is null are skipped by continue. Types that match no branch add
        // nothing, so rows keep the feed's order minus the skipped items.
        for (parentFeed in parentFeedList) {
            when (parentFeed.type() ?: continue) {
                "banner" -> {
                    // "banner" and "invite_gang" both expect a ParentTownBanner and produce the
                    // same section row.
                    listApi?.addItem(SectionAdapterItem(parentFeed as ParentTownBanner))
                }
                "invite_gang" -> {
                    listApi?.addItem(SectionAdapterItem(parentFeed as ParentTownBanner))
                }
                "question" -> {
                    // ModelCache.nextId gives each row model its own id, and the same pattern is
                    // used for articles, polls, booths, videos and suggested topics.
                    val postId = ModelCache.nextId()
                    // A null screenName becomes an empty string for PostStateModel only; the row
                    // model below gets it unchanged.
                    val postStateModel = PostStateModel(fragment, postId, parentFeed as ParentFeed, screenName ?: "")
                    communityListener?.let(postStateModel::setParentTownListener)
                    val itemModel = CommunityQuestionV2RowModel(fragment, postStateModel, screenName)
                    listApi?.addItem(itemModel)
                    // The observer is tied to the fragment's lifecycle. On each non-empty emission
                    // it puts a header at the question's index + 1 and the posts at index + 2, so
                    // question, header and posts sit together. Example: with the question at index
                    // 3, the header goes to 4, the posts to 5, and the rows formerly at 4 onward
                    // move down by two.
                    if (fragment is CommunityFeedFragment) {
                        // Related posts go right below the question, after their header
                        postStateModel.recommendedPosts.observe(fragment, Observer { postList ->
                            if (postList!!.isNotEmpty()) {
                                // The index is looked up when the observer fires, not when the row
                                // was added, so rows inserted earlier above the question are
                                // accounted for.
                                listApi?.addItemAt(RelatedPostsHeaderRow(fragment.getString(StringIds.community_related_post), -1), listApi?.getItems()?.indexOf(itemModel)!! + 1)
                                // The position is looked up again after the header insert, so the
                                // posts land directly under the header.
                                if (listApi?.getItems()?.contains(itemModel) == true) {
                                    listApi?.addItemAt(RecommendedPostsItem(postList, false), listApi?.getItems()?.indexOf(itemModel)!! + 2)
                                }
                            }
                        })
                    }
                }
                "top_booths" -> {
                    // When the remote flag is false, the item is dropped without a row.
                    if (remoteConfig.getBoolean("switch_booth_stories")) {
                        val boothFeed = parentFeed as ParentFeed
                        val boothStoriesRow = BoothStoriesRow(boothFeed.bannerLabel, boothFeed.bannerTargetUrl)
                        boothStoriesRow.listener = communityListener
                        listApi?.addItem(boothStoriesRow)
                    }
                }
                "article" -> {

                    val postId = ModelCache.nextId()
                    // The article model gets the community listener both through its setter and,
                    // as a separate argument, through ArticleV2Row.
                    val articleFeedModel = ArticleFeedModel(fragment, postId, parentFeed as ArticleFeed, screenName)
                    communityListener?.let(articleFeedModel::setParentTownListener)
                    listApi?.addItem(ArticleV2Row(articleFeedModel, communityListener, screenName))
                }
                "poll" -> {
                    // createPollView can return null; then no row and no related-posts observer
                    // are added for this poll.
                    val pollRowModel = PollViewHelper.createPollView(
                        parentFeed as PollFeed, fragment, screenName, ModelCache.nextId()
                    )
                    if (pollRowModel != null) {
                        listApi?.addItem(pollRowModel)
                        if (fragment is CommunityFeedFragment) {
                            // Same header-then-posts insertion as for questions, but
                            // RecommendedPostsItem gets true here where questions pass false.
                            pollRowModel.feedModel.relatedPosts.observe(fragment, Observer { postList ->
                                if (postList!!.isNotEmpty()) {
                                    listApi?.addItemAt(RelatedPostsHeaderRow(fragment.getString(StringIds2.community_related_post), -1), listApi?.getItems()?.indexOf(pollRowModel)!! + 1)
                                    if (listApi?.getItems()?.contains(pollRowModel) == true) {
                                        listApi?.addItemAt(RecommendedPostsItem(postList, true), listApi?.getItems()?.indexOf(pollRowModel)!! + 2)
                                    }
                                }
                            })
                        }
                    }
                }
                "booth" -> {
                    val privaRio = parentFeed as PrivaRioFeed
                    val comments = privaRio.comments

                    // Only the first comment is inspected. When its isSticker equals 1, its
                    // message is used to load sticker bytes, which are stored back on the reply
                    // before the row model is built.
                    if (!comments.isNullOrEmpty()) {
                        val reply = comments[0]

                        if (reply.isSticker == 1) {
                            Logger.log(logTag, "getSingleSticker")
                            val message = reply.message
                            // A null message leaves the reply's sticker set to null.
                            val sticker = message?.let { PrivaRioStickers.readStickerBytes(context, it) }
                            reply.sticker = sticker
                        }
                    }
                    val privaRioId = ModelCache.nextId()
                    val boothModel = PrivaRioStateHolder(fragment, privaRio, privaRioId, communityListener, screenName)
                    communityListener?.let(boothModel::setParentTownListener)
                    // The path "booth/user/get" selects the grid row PhotoGridModel; any other
                    // path, including null, gets PrivaRioItem.
                    if (apiPath == "booth/user/get") {
                        listApi?.addItem(PhotoGridModel(boothModel, communityListener))
                    } else {
                        listApi?.addItem(PrivaRioItem(boothModel, communityListener))
                    }

                }
                "video" -> {
                    val videoId = ModelCache.nextId()
                    val videoRowModel = CommunityVideoRowModel(fragment, videoId, parentFeed as VideoFeed, screenName)
                    communityListener?.let(videoRowModel::setParentTownListener)
                    listApi?.addItem(CommunityVideoV2RowModel(videoRowModel, screenName))
                }
                "feed_banner" -> {
                    val bannerFeed = parentFeed as BannerFeed
                    // A null banner list adds nothing.
                    bannerFeed.banners?.let { banners ->
                        listApi?.addItem(BannerRow(banners))
                    }
                }
                "feed_widget" -> {
                    val widget = parentFeed as WidgetFeed
                    // A null widget response adds nothing.
                    widget.widget?.let { response ->
                        listApi?.addItem(ExpertAskQuestionRow(response))
                    }
                }
                "suggested_groups" -> {
                    val group = parentFeed as SuggestedGroupsFeed
                    // A null or empty group list adds neither the cache job nor the row.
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
                            .subscribe()
                        // The row receives the label, the groups, a fresh id, the
                        // row_suggested_topics layout, null, and the topic follow listener.
                        listApi?.addItem(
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
                    // An ad row is only added while the network is connected and the ad unit is
                    // non-null. The fragment is cast to ReminderCallback for it.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        val adMobFeed = parentFeed as AdMobFeed
                        val adUnit = adMobFeed.adUnit
                        if (adUnit != null) {
                            listApi?.addItem(AdViewModel(adUnit, fragment as ReminderCallback))
                        }
                    }
                }
                "tap_article" -> {
                    val ctx = fragment.requireContext()
                    // The bookmark row gets the article listener, which is null unless the
                    // fragment implements ActionEventListener.
                    listApi?.addItem(BookmarkArticleRow(ctx, parentFeed as BookMarkArticle, articleClickListener))
                }
            }
        }

    }


    /**
     * Null data adds nothing. Otherwise the checks run top to bottom and the first matching class
     * wins, so if any of these data classes extend one another, reordering branches changes which
     * row a card gets.
     */
    private fun bindTrackerCard(context: Context, trackerFeed: TrackerFeed) {
        if (trackerFeed.data != null) {
            val cardData = trackerFeed.data as BaseCardData<*>
            // The color comes from the stored tracker type and is computed once per card. It is
            // passed to the bullet, section, read-more, basic and development rows.
            val color = TrackerHelper.getTrackerStatusColor(context, AppPrefs.getTrackerType(context))
            if (cardData is BulletCardData) {
                listApi?.addItem(BulletCardViewModel(true, color, cardData as BaseCardData<ArrayList<String>>, shareClickListener))
            } else if (cardData is ImageCardData) {
                listApi?.addItem(ImageViewModel(cardData, snippet, null))
            } else if (cardData is SectionCardData) {
                // Days default to -1 when there is no snippet or its days are null.
                listApi?.addItem(SectionTitleRow(AppPrefs.getTrackerType(context), color, cardData, snippet?.days?.toInt() ?: -1))
            } else if (cardData is NavigationCardData) {
                listApi?.addItem(NavigationCardModel(cardData, healingLeaveListener))
            } else if (cardData is BasicReadMoreCardData) {
                listApi?.addItem(BasicReadMoreCardModel(color, cardData, shareClickListener))
            } else if (cardData is BasicCardData) {
                listApi?.addItem(BasicCardModel(color, cardData, shareClickListener))
            } else if (cardData is ContestCardData) {
                // Null contest data adds nothing. Glide is bound to the fragment so image loads
                // follow its lifecycle.
                cardData.data?.let {
                    val contestItem = ContestItem(context, it, Glide.with(fragment))
                    contestItem.listener = contestClickListener
                    listApi?.addItem(contestItem)
                }
            } else if (cardData is PopularChecklistCardData) {
                // Null checklist data adds nothing.
                cardData.data?.let {
                    listApi?.addItem(ChecklistItemViewModel(it, checklistStatusListener))
                }
            } else if (cardData is BabyNutritionCardData) {
                listApi?.addItem(NutritionCardModel(cardData as BaseCardData<NutritionCardInfo>))
            } else if (cardData is RecipeCardData) {
                // The recipe list is copied into an ArrayList, and null data passes null to the
                // row.
                listApi?.addItem(RecipeCardViewModel(cardData.data?.let(::ArrayList)))
            } else if (cardData is FoodCardData) {
                // A food card expands into one FoodBigRow per food, each mapped to an entity. A
                // null or empty list adds nothing.
                val foodList = cardData.data
                if (!foodList.isNullOrEmpty()) {
                    for (food in foodList) {
                        listApi?.addItem(FoodBigRow(context, FoodMapper.toFoodEntity(food), food.categoryName, foodItemListener))
                    }
                }
            } else if (cardData is ChecklistCardData) {
                // The checklist data is copied into an ArrayList, or null is passed; the row also
                // gets the fragment itself.
                listApi?.addItem(CheckListCardViewModel(cardData.data?.let(::ArrayList), checklistStatusListener, fragment))
            } else if (cardData is ArticlesCardData) {
                listApi?.addItem(RecommendedArticleModel(cardData.data))
            } else if (cardData is EditorsArticleCardData) {
                listApi?.addItem(ArticleCardModel(cardData.data))
            } else if (cardData is DevelopmentSkillsCardData) {
                listApi?.addItem(DevelopmentCardModel(color, cardData))
            } else if (cardData is HealingRecoveryCardData) {
                // Recovery rows are added only when the fragment implements
                // RecoveryActionListener. Kotlin's toString on a null days value gives the text
                // "null".
                if (fragment is HealingRecoveryItem.RecoveryActionListener) {
                    listApi?.addItem(HealingRecoveryItem(cardData, ObservableBoolean(true), snippet?.days.toString(), fragment as HealingRecoveryItem.RecoveryActionListener))
                }
            } else if (cardData is HealingCheckListCardData) {
                // Added only when a snippet exists. The first argument is the current row count,
                // which is the index this card takes once appended. Example: with 6 rows present
                // it gets 6. The listener is a safe cast, so it is null if the fragment lacks the
                // interface.
                if (snippet != null) {
                    listApi?.addItem(ChecklistCard(listApi?.getItems()?.size!!, cardData, snippet?.days.toString(), fragment as? ChecklistCard.ChecklistClickListener))
                }
            } else if (cardData is SymptomListCardData) {
                listApi?.addItem(SymptomsViewModel(cardData as BaseCardData<ArrayList<Symptom>>))
            } else if (cardData is ProductBrandListCardData) {
                // Days default to 0 here, unlike the -1 used for the section title row.
                val days = snippet?.days?.toInt() ?: 0
                listApi?.addItem(BrandListViewModel(cardData.data?.let(::ArrayList), days, brandClickListener))
            }
        }
    }


    /**
     * Each setter returns the builder for chaining. listApi, snippet, apiPath and screenName may
     * stay null, but fragment and parentFeedList are lateinit, so build() throws
     * UninitializedPropertyAccessException if either was never set.
     */
    internal class Builder {
        private var listApi: BaseRecyclerViewModel? = null
        private var screenName: String? = null
        private var apiPath: String? = null
        private var snippetEntity: SnippetEntity? = null
        private lateinit var fragment: BaseFragment
        private lateinit var parentFeedList: List<FeedItem>



        /**
         * The snippet supplies days to the section, healing, checklist and brand rows and is
         * passed as is to the image row.
         */
        fun setSnippet(snippetEntity: SnippetEntity?): Builder {
            this.snippetEntity = snippetEntity
            return this
        }

        /**
         * The fragment is the source of context, lifecycle and every listener the parser uses.
         */
        fun setFragment(fragmentParam: BaseFragment): Builder {
            this.fragment = fragmentParam
            return this
        }

        /**
         * Every row produced by dispatchItems is added through this list model; if it is never
         * set, all adds become no-ops through the safe calls.
         */
        fun setListApi(listApiParam: BaseRecyclerViewModel): Builder {
            this.listApi = listApiParam
            return this
        }

        /**
         * The path is only compared with "booth/user/get" to pick the booth row type.
         */
        fun setApiPath(apiPath: String?): Builder {
            this.apiPath = apiPath
            return this
        }

        /**
         * The list is kept by reference and walked in order by dispatchItems.
         */
        fun setParentFeedList(parentFeedListParam: List<FeedItem>): Builder {
            this.parentFeedList = parentFeedListParam
            return this
        }

        /**
         * The screen name is passed to the community row models.
         */
        fun setScreenName(screenName: String?): Builder {
            this.screenName = screenName
            return this
        }

        /**
         * The parser's constructor is private, so this is the only way to create one, and its init
         * runs here.
         */
        fun build(): FeedModelsParser {
            return FeedModelsParser(listApi, fragment, apiPath, parentFeedList, snippetEntity, screenName)
        }


    }


}
