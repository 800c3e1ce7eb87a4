/*
 * Converts community filter responses from the network into database entities. Each feed filter's
 * sub-filters and home screen widgets pass through the helper mappers.
 */
package mappers

import app.engine.database.tools.CommunityFeedFilterEntity
import app.engine.database.tools.CommunitySubFilterEntity
import app.engine.database.tools.HomeScreenWidgetEntity
import com.dallenia.community.data.dtos.CommunitySubFilter
import com.dallenia.community.data.dtos.FilterResponse
import com.dallenia.community.data.dtos.HomeScreenWidgets

object CommunityFilterMapper {

    @JvmStatic
    fun toSubFilterEntity(communitySubFilter: CommunitySubFilter): CommunitySubFilterEntity {
        return CommunitySubFilterEntity(
            communitySubFilter.title,
            communitySubFilter.type,
            communitySubFilter.default

        )
    }

    @JvmStatic
    fun toFeedFilterEntities(filters: List<FilterResponse>): List<CommunityFeedFilterEntity> {
        // Each entity gets 0 as its first field. A null subFilter list stays null rather than
        // becoming an empty list.
        return filters.map { response ->
            CommunityFeedFilterEntity(
                0,
                response.feedTitle,
                response.feedType,
                response.subTitle,
                response.feedTypeId,
                response.image,
                response.defaultFeed,
                response.subFilter?.map { toSubFilterEntity(it) },
                toHomeScreenWidgetEntity(response.homeScreenWidgets)
            )
        }
    }

    /**
     * Returns null when the response has no widgets, so the entity's widget field is null too.
     */
    @JvmStatic
    private fun toHomeScreenWidgetEntity(widgets: HomeScreenWidgets?): HomeScreenWidgetEntity? {
        return widgets?.let {
            HomeScreenWidgetEntity(
                it.showTools,
                it.showAskQuestion             )
        }
    }

}
