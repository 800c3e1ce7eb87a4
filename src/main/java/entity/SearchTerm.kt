package entity

/** A search the user ran, as the recent searches keep it. */
data class SearchTerm(val term: String)
