/*
 * Builds a menu tools entity from a section tools response and tags it with the given type.
 */
package mappers

import app.engine.database.tools.MenuToolsEntity
import com.dallenia.community.data.dtos.SectionToolsResponse

object MenuToolsMapper {
    @JvmStatic
    fun toMenuToolsEntity(type: String, homeSectionToolResponse: SectionToolsResponse): MenuToolsEntity {
        // The tools cast throws if the response holds a List that is not an ArrayList.
        return MenuToolsEntity(
            0,
            type,
            homeSectionToolResponse.sectionTitle,
            homeSectionToolResponse.image,
            homeSectionToolResponse.tools as ArrayList?
        )
    }
}
