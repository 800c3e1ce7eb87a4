/*
 * Logs a failed topic-group fetch through Logger.exception, shared as one function object reused
 * for every error.
 */
package com.dallenia.community.ui

import app.log.Logger

internal class TopicsFetchErrorHandler : (Throwable) -> Unit {

  companion object {
    @JvmField
    val instance: TopicsFetchErrorHandler = TopicsFetchErrorHandler()
  }

  override fun invoke(throwable: Throwable) {
    Logger.exception("TopicsListFragment", "fetchAllTopicGroups Failure - ", throwable)
  }
}
