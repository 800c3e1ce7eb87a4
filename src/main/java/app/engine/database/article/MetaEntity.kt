package app.engine.database.article

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An article's meta data as stored with the article (converters.MetaJson). */
@Parcelize
data class MetaEntity(
    var language: String? = null,
    var blockingPopupType: String? = null,
    var readTime: Int = 0,
    var activeUser: String? = null
) : Parcelable
