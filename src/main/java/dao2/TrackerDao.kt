/*
 * Declares storage operations for kids and for kid, pregnancy and healing snippets, many in both
 * suspending and blocking forms. Only insertKids has a body, and it is built from deleteAllKids
 * and insertKid.
 */
package dao2

import app.engine.database.tracker.HealingSnippetEntity
import app.engine.database.tracker.KidsEntity
import app.engine.database.tracker.KidsSnippetEntity
import app.engine.database.tracker.PregnancySnippetEntity
import app.engine.database.tracker.SnippetEntity

interface TrackerDao {

    suspend fun insertKid(kid: KidsEntity):Long

    suspend fun deleteAllKids()

    // Replaces all stored kids with the given list
    suspend fun insertKids(kids: List<KidsEntity>) {
        // Clearing first makes this a full replacement: kids absent from the new list are removed,
        // and an empty list leaves none stored.
        deleteAllKids()
        // Kids are inserted one by one in list order, and the Long each insertKid returns is
        // discarded.
        kids.forEach { kid ->
            insertKid(kid)
        }
    }

    fun insertKidRecord(kid: KidsEntity):Long

    suspend fun getAllKidList(): List<KidsEntity>

    fun getAllKids(): List<KidsEntity>

    suspend fun getKidById(id: Int): KidsEntity

    fun getKid(kidId: Int): KidsEntity

    suspend fun getPregnancySnippetCount(): Long

    fun clearKids()

    suspend fun getKidDobById(id: Int): String

    //Snippet
    fun updateKid(
        kidId: Int?,
        userId: Int?,
        name: String?,
        dob: String?,
        gender: String?,
        image: String?,
        kidTime: Long,
        showTrackerExpired: Int?
    )

    suspend fun getHealingSnippetCount(): Long

    fun getAllPregnancySnippets(): List<SnippetEntity>

    suspend fun clearKidSnippets()

    suspend fun clearHealingSnippets()

    /**
     * Callers must handle null, since the return type allows a day with no pregnancy snippet.
     */
    suspend fun getPregnancySnippetAt(days: Int): SnippetEntity?

    fun insertHealingSnippet(snippet: HealingSnippetEntity):Long

    fun insertKidsSnippet(snippet: KidsSnippetEntity):Long

    fun insertPregnancySnippet(snippet: PregnancySnippetEntity):Long

    fun getKidSnippets(kidId: Int): List<SnippetEntity>

    suspend fun getKidSnippetCount(kidId: Int): Long

    suspend fun getKidSnippetAt(days: Int, kidId: Int): SnippetEntity?

    fun deleteSnippetsByKidId(kidId: String)


    suspend fun getHealingSnippetAt(days: Int): SnippetEntity?

    fun deleteAllHealingSnippets()

    fun getAllHealingSnippets(): List<SnippetEntity>

    suspend fun clearPregnancySnippets()

    fun deleteAllKidSnippets()

    fun deleteAllPregnancySnippets()

    /**
     * Takes the kid id as a String, whereas getKidById and getKid take an Int.
     */
    fun deleteKid(kidId: String)
}
