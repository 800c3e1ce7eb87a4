package com.dallenia.loginsignupv2.viewmodels

/**
 * Three outcomes of an email lookup: unknown, existing or new.
 */
enum class EmailCheckStatus { Unknown, Existing, New }
