package com.dallenia.utils.network

import androidx.annotation.Keep

/**
 * One entry of an answer's "event_tracking_info" list. The code passes the list on whole and reads
 * no field of it.
 */
@Keep
class EventTracking
