package yp

import app.engine.database.tracker.KidsEntity
import com.dallenia.trackerx.models.ParentTownChildInfo

/** Turns a kid the server sent (the config's tracker info) into the kids table's row. */
object ChildInfoMapper {
    fun toChildDetailsEntity(id: Int, child: ParentTownChildInfo): KidsEntity = KidsEntity(
        id, kidId = child.id, userId = child.userId, name = child.name, dob = child.dob, gender = child.gender,
        image = child.image, kidTime = child.insertedTime ?: System.currentTimeMillis(),
    )
}
