/*
 * Builds one search result section for a single result type, filling a container with cards and a
 * view more label. bindFeatureCards copies the response's type into selectedType, then inflates
 * one card layout per feature card and binds it to a row model chosen by that type. bindViewMore
 * turns the same selectedType into the label text stored in title, and onViewMoreClick hands
 * selectedType to the SearchActionListener. Only bindFeatureCards sets selectedType, and only for
 * a non-empty card list, so the label and the click result depend on it having run first.
 */
package app.community.rows

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import app.community.callback.ObjectEventListener
import com.velvovan.app.R.drawable as DrawableResources
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import app.ui.binding4.CardItemBinding
import app.ui.binding4.CardRowBinding
import app.ui.binding4.HeaderBinding
import app.ui.binding4.MaterialInfoCardBinding
import app.ui.binding4.PhotoGridBinding
import app.ui.binding4.StatsCardBinding
import app.ui.binding4.StoryBindingBase
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.activities.data.entities.ActivityEntity
import com.dallenia.community.data.models.RecommendedArticle
import com.dallenia.community.data.dtos.search.SearchTypeResponse
import com.dallenia.food.data.models.Food
import com.dallenia.medicines.data.dtos.MedicineItem
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
import com.dallenia.profile.data.dtos.RecommendedUser
import com.dallenia.trackerx.data.models.RecommendedPosts

/**
 * keyword, callback and requestManager are not used here except to be forwarded to the card models
 * built in bindFeatureCards.
 */
class SearchResultViewModel(
    val response: SearchTypeResponse,
    val keyword: String,
    private val listener: SearchActionListener,
    val callback: ObjectEventListener?,
    val requestManager: RequestManager
) : BaseRowItem() {

    /**
     * Starts empty and is overwritten with response.type by bindFeatureCards. While it is empty,
     * bindViewMore sets no title and onViewMoreClick passes the empty string.
     */
    var selectedType = ""
    /**
     * Holds the view more text that bindViewMore fills with the type's label plus the total count
     * in brackets.
     */
    val title = ObservableField<String>()

    override fun getLayoutId(): Int = LayoutIds.row_search_result

    /**
     * Receives the result type of the section whose view more link was tapped.
     */
    interface SearchActionListener {
        fun onSelected(type: String)
    }

    fun onViewMoreClick(view: View) {
       listener.onSelected(selectedType)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("bindFeatureCards")
        fun bindFeatureCards(container: LinearLayoutCompat, model: SearchResultViewModel) {
            // Clears cards from an earlier bind so a reused container does not show them twice.
            // This runs even when the new list is empty, which leaves the container blank.
            container.removeAllViews()
            // Returns before selectedType is set, so a section without cards keeps its previous or
            // empty type.
            if (model.response.featureCard.isNullOrEmpty()) return
            model.selectedType = model.response.type

            // Adds one card per list entry, in list order. Each entry is cast to the class
            // matching the type, so the list must hold only that class. A type with no branch
            // below adds no cards.
            for (n in 0 until model.response.featureCard!!.size) {
                when (model.selectedType) {
                    "activity" -> {
                        // Inflates without attaching so the binding can be given its model first
                        // and the view then added explicitly with addView.
                        val dataBinding = DataBindingUtil.inflate<PhotoGridBinding>(
                            LayoutInflater.from(container.context),
                            LayoutIds.row_search_result_activity, container, false
                        ) as PhotoGridBinding
                        val activity = model.response.featureCard?.get(n) as ActivityEntity
                        val permission = activity.permissionEntities
                        if (permission != null) {
                            // Maps each permission string to a badge drawable while ignoring case,
                            // so "Cautious" and "CAUTIOUS" both get ic_cautious. Null entries,
                            // null permissions and other strings keep their existing badge.
                            for (n in permission) {
                                if (n != null && n.permission != null) {
                                    if (n.permission.equals("cautious", true)) {
                                        n.badge = DrawableResources.ic_cautious
                                    } else if (n.permission.equals("not_allowed", true)) {
                                        n.badge = DrawableResources.ic_not_allowed
                                    } else if (n.permission.equals("little_allowed", true)) {
                                        n.badge = DrawableResources.ic_little_allowed
                                    } else if (n.permission.equals("allowed", true)) {
                                        n.badge = DrawableResources.ic_allowed
                                    }
                                }
                            }
                        }
                        // Badges are set on the entity in place before the row model is built, so
                        // the model sees the updated permission entries.
                        dataBinding.setViewModel(
                            ActivitySearchResultModel(
                                container.context,
                                activity,
                                model.keyword,
                                model.callback,
                                model.requestManager
                            )
                        )
                        container.addView(dataBinding.root)
                    }
                    "medicine" -> {
                        val dataBinding = DataBindingUtil.inflate<StatsCardBinding>(
                            LayoutInflater.from(container.context),
                            LayoutIds.row_search_result_medicine, container, false
                        ) as StatsCardBinding
                        val medicine = model.response.featureCard?.get(n) as MedicineItem
                        dataBinding.setStats(
                            MedicineRowModel(
                                medicine,
                                model.keyword,
                                model.callback
                            )
                        )
                        container.addView(dataBinding.root)
                    }
                    "article" -> {
                        val dataBinding = DataBindingUtil.inflate<MaterialInfoCardBinding>(
                            LayoutInflater.from(container.context),
                            LayoutIds.row_search_result_article, container, false
                        ) as MaterialInfoCardBinding
                        val article = model.response.featureCard?.get(n) as RecommendedArticle
                        dataBinding.setCard(
                            SearchResultArticleModel(
                                article,
                                model.keyword,
                                model.callback,
                                model.requestManager
                            )
                        )
                        container.addView(dataBinding.root)
                    }
                    "product" -> {
                        val dataBinding = DataBindingUtil.inflate<StoryBindingBase>(
                            LayoutInflater.from(container.context),
                            LayoutIds.row_search_result_product, container, false
                        ) as StoryBindingBase
                        val product = model.response.featureCard?.get(n) as ProductSubCategoryDetailEntityV2.ProductList
                        // Unlike the other card models, ProductRow gets no keyword or callback,
                        // only the RequestManager and the fixed string "appSearch".
                        dataBinding.setViewModel(ProductRow(product, model.requestManager, "appSearch"))
                        container.addView(dataBinding.root)
                    }
                    "food" -> {
                        val dataBinding = DataBindingUtil.inflate<CardRowBinding>(
                            LayoutInflater.from(container.context),
                            LayoutIds.row_search_food_result, container, false
                        ) as CardRowBinding
                        val food = model.response.featureCard?.get(n) as Food
                        // Applies the same case-insensitive permission-to-badge mapping as the
                        // activity branch, this time to the food's permission entries.
                        food.permissions?.let {
                            for (n in it) {
                                if (n.permission != null) {
                                    if (n.permission.equals("cautious", true)) {
                                        n.badge = DrawableResources.ic_cautious
                                    } else if (n.permission.equals("not_allowed", true)) {
                                        n.badge = DrawableResources.ic_not_allowed
                                    } else if (n.permission.equals("little_allowed", true)) {
                                        n.badge = DrawableResources.ic_little_allowed
                                    } else if (n.permission.equals("allowed", true)) {
                                        n.badge = DrawableResources.ic_allowed

                                    }
                                }
                            }
                        }
                        dataBinding.setModel(
                            FoodSearchRowModel(
                                container.context,
                                food,
                                model.keyword,
                                model.callback,
                                model.requestManager
                            )
                        )
                        container.addView(dataBinding.root)
                    }
                    "post" -> {
                        val dataBinding = DataBindingUtil.inflate<CardItemBinding>(
                            LayoutInflater.from(container.context),
                            LayoutIds.row_search_result_post, container, false
                        ) as CardItemBinding
                        val recommendedPost = model.response.featureCard?.get(n) as RecommendedPosts
                        dataBinding.setModel(
                            RecommendedPostRow(
                                recommendedPost,
                                model.keyword,
                                model.callback,
                                model.requestManager
                            )
                        )
                        container.addView(dataBinding.root)
                    }
                    "user" -> {
                        val dataBinding = DataBindingUtil.inflate<HeaderBinding>(
                            LayoutInflater.from(container.context),
                            LayoutIds.row_search_result_user, container, false
                        ) as HeaderBinding
                        val recommendedUser = model.response.featureCard?.get(n) as RecommendedUser
                        // The user card's model goes into the binding variable set by
                        // setPageState. Each layout uses its own variable name, so the setters
                        // differ per type.
                        dataBinding.setPageState(
                            RecommendedUserModel(
                                recommendedUser,
                                model.keyword,
                                model.callback,
                                model.requestManager
                            )
                        )
                        container.addView(dataBinding.root)
                    }
                }
            }
        }

        @JvmStatic
        @BindingAdapter("bindViewMore")
        fun bindViewMore(txtView: AppCompatTextView, model: SearchResultViewModel) {
            val context = txtView.context
            // Appends the total count to the type's label. A "post" section with totalCount 12
            // gets the community_view_more_posts string followed by " (12)". Food uses the general
            // community_view_more_results string, and an unknown or empty selectedType leaves
            // title unchanged.
            when (model.selectedType) {
                "activity" -> model.title.set(context.getString(StringIds.community_view_more_activities) + " (" + model.response.totalCount + ")")
                "medicine" -> model.title.set(context.getString(StringIds.community_view_more_medicines) + " (" + model.response.totalCount + ")")
                "article" -> model.title.set(context.getString(StringIds.community_view_more_articles) + " (" + model.response.totalCount + ")")
                "product" -> model.title.set(context.getString(StringIds.community_view_more_products) + " (" + model.response.totalCount + ")")
                "food" -> model.title.set(context.getString(StringIds.community_view_more_results) + " (" + model.response.totalCount + ")")
                "post" -> model.title.set(context.getString(StringIds.community_view_more_posts) + " (" + model.response.totalCount + ")")
                "user" -> model.title.set(context.getString(StringIds.community_view_more_users) + " (" + model.response.totalCount + ")")
            }
        }
    }
}
