package com.netcore.android

import androidx.annotation.Keep

/**
 * SMT_SDK_VERSION : version of the SDK - Major.Minor.Patch
 * SMT_SDK_BUILD_NUMBER : build number of the SDK
 */

@Keep
class SMTSDKVersion {
    @Keep
    companion object {
        /**
         * Const values are copied into Kotlin callers when they compile.
         */
        const val SMT_SDK_VERSION = "3.5.5"
        const val SMT_SDK_BUILD_NUMBER = "0"

    }
}
