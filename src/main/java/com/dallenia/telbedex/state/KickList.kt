package com.dallenia.telbedex.state

/** One logged kick of a session: its type and when it was felt. */
data class KickList(val kickType: String?, val kickDateTime: String?)
