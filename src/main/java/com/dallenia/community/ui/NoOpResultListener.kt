/*
 * Result listener taking a string and optional Bundle, ignoring both.
 */
package com.dallenia.community.ui

import android.os.Bundle

val NoOpResultListener = { _: String, _: Bundle? -> Unit }
