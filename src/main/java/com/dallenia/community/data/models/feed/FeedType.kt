/*
 * Contract for feed items that report their type as a string.
 */
package com.dallenia.community.data.models.feed

interface FeedType {

	fun type(): String
}
