package com.dallenia.utils.network

/** One parameter of an analytics event: its name and value (ProfileAnalytics.trackEvents). */
data class EventParam(val key: String?, val value: String?)
