package dao2

import app.engine.database.tracker.HealingSnippetEntity
import app.engine.database.tracker.KidsEntity
import app.engine.database.tracker.KidsSnippetEntity
import app.engine.database.tracker.PregnancySnippetEntity
import app.engine.database.tracker.SnippetEntity

/**
 * Some calls suspend and others block the caller, so pick the matching variant for the calling
 * thread.
 */
interface TrackerDao {

    suspend fun insertKid(kid: KidsEntity):Long

    suspend fun deleteAllKids()

    // Replaces all stored kids with the given list
    suspend fun insertKids(kids: List<KidsEntity>) {
        // Clears first, so an empty list leaves no kids stored. This body makes the calls one at a
        // time with no transaction of its own, so a failure partway keeps only the kids inserted
        // so far.
        deleteAllKids()
        kids.forEach { kid ->
            insertKid(kid)
        }
    }

    fun insertKidRecord(kid: KidsEntity):Long

    suspend fun getAllKidList(): List<KidsEntity>

    fun getAllKids(): List<KidsEntity>

    suspend fun getKidById(id: Int): KidsEntity

    fun getKidAt(index: Int): KidsEntity

    suspend fun getKidsTotal(): Long

    fun clearKids()

    suspend fun getKidNameById(id: Int): String

    //Snippet
    fun insertSnippet(
        type: Int?,
        id: Int?,
        name: String?,
        title: String?,
        body: String?,
        tag: String?,
        time: Long,
        count: Int?
    )

    suspend fun getSnippetTotal(): Long

    fun getAllSnippets(): List<SnippetEntity>

    suspend fun clearSnippetCache()

    suspend fun deleteSnippetsExpired()

    suspend fun getSnippetById(id: Int): SnippetEntity?

    fun insertHealingSnippet(snippet: HealingSnippetEntity):Long

    fun insertKidsSnippet(snippet: KidsSnippetEntity):Long

    fun insertPregnancySnippet(snippet: PregnancySnippetEntity):Long

    fun getSnippetsByType(type: Int): List<SnippetEntity>

    suspend fun getSnippetCountByType(type: Int): Long

    suspend fun getSnippetByTypeAndId(type: Int, id: Int): SnippetEntity?

    fun deleteSnippetsByName(name: String)


    suspend fun getSnippetAt(index: Int): SnippetEntity?

    fun deleteAllSnippets()

    fun getSnippets(): List<SnippetEntity>

    suspend fun deleteSnippetsFlagged()

    fun clearAllData()

    fun clearPregnancySnippets()

    fun setActiveProfile(profile: String)
}
