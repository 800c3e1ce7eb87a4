package com.dallenia.utils

/**
 * A toast for a screen to show: its text and its ToastHelper status (1 warning, 2 error,
 * 3 success).
 */
class ToastHandler(val message: String?, val toastType: Int)
