/*
 * Gives callers one entry point for tracker data by passing each call through unchanged: snippet
 * and kid lookups go to TrackerLocalRepository, and the kid snippet card request goes to
 * TrackerNetworkRepository. It adds no caching or merging of its own.
 */
package app.tracker.repository

import com.dallenia.checklist.data.models.SnippetCardResponse
import com.dallenia.utils.network.Response
import app.engine.database.tracker.KidsEntity
import app.engine.database.tracker.SnippetEntity
import resource.Resource

class TrackerRepository2 {
    /**
     * Both delegates are built with this object, so each TrackerRepository2 holds its own DAO
     * reference and endpoint proxy.
     */
    private var trackerLocalRepository: TrackerLocalRepository = TrackerLocalRepository()
    private var trackerNetworkRepository: TrackerNetworkRepository = TrackerNetworkRepository()

    suspend fun getHealingCurrentSnippet(lossDate: String): SnippetEntity? {
        return trackerLocalRepository.getHealingCurrentSnippet(lossDate)
    }

    suspend fun getPregnancyCurrentSnippet(dueDate: String): SnippetEntity? {
        return trackerLocalRepository.getPregnancyCurrentSnippet(dueDate)
    }

    suspend fun getKidById(kidsId: Int): KidsEntity? {
        return trackerLocalRepository.getKidById(kidsId)
    }

    suspend fun getAllKids(): List<KidsEntity> {
        return trackerLocalRepository.getAllKids()
    }

    suspend fun getKidsCurrentSnippet(kidsId: Int): SnippetEntity? {
        return trackerLocalRepository.getKidsCurrentSnippet(kidsId)
    }

    /**
     * The only network-backed call here; its Resource comes back exactly as
     * TrackerNetworkRepository built it.
     */
    suspend fun getKidSnippetInfo(weekNo: Int): Resource<Response<SnippetCardResponse>> {
        return trackerNetworkRepository.getKidSnippetInfo(weekNo)
    }

}
