/*
 * Context shortcuts for the NetworkUtils connectivity check; isConnected runs the same check.
 */
package common

import android.content.Context
import app.common2.NetworkUtils

fun Context.isNetworkAvailable() = NetworkUtils.isNetworkAvailable(this)

fun Context.isConnected() = isNetworkAvailable()
