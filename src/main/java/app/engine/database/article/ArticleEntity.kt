package app.engine.database.article

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * An article of an article tab, cached in the articles table: articleListGroupName is the tab key,
 * articleListType the country code and articleListItemPosition the page it came on.
 */
@Parcelize
@Entity(tableName = "articles")
data class ArticleEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var id: Long = 0L,
    @ColumnInfo(name = "article_id") var articleId: String? = null,
    @ColumnInfo(name = "display_index") var displayIndex: Int? = 0,
    var title: String? = null,
    @ColumnInfo(name = "sub_title") var subTitle: String? = null,
    var image: String? = null,
    @ColumnInfo(name = "share_url") var shareUrl: String? = null,
    @ColumnInfo(name = "content_images") var contentImages: ArrayList<String>? = null,
    @ColumnInfo(name = "web_url") var webUrl: String? = null,
    var categories: ArrayList<CategoryEntity>? = null,
    var meta: MetaEntity? = null,
    var featured: Int = 0,
    @ColumnInfo(name = "featured_label") var featuredLabel: String? = null,
    var page: Int = 0,
    var design: String? = null,
    var author: AuthorEntity? = null,
    @ColumnInfo(name = "article_list_type") var articleListType: String? = null,
    @ColumnInfo(name = "article_list_group_name") var articleListGroupName: String? = null,
    @ColumnInfo(name = "article_list_item_position") var articleListItemPosition: Int = 0
) : Parcelable {
    /** The page the article was cached on. */
    val pageIndex: Int get() = articleListItemPosition
}
