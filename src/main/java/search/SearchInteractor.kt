package search

import app.community.repository.SearchViewModel

/** The recent searches of the community search screens, from the repository's store, and feedback on a search. */
class SearchInteractor(private val repository: SearchViewModel.SearchRepository) {

    fun getSearchCount() = repository.getSearchCount()

    fun getRecentSearchTerms() = repository.getRecentSearchTerms()

    fun saveSearchTerm(searchTerm: entity.SearchTerm) = repository.saveSearchTerm(searchTerm)

    fun submitFeedback(request: java.util.HashMap<String, String>) = repository.feedBackSave(request)
}
