/*
 * Result of a mobile lookup: unknown, existing account, or new.
 */
package com.dallenia.loginsignup.viewmodels

enum class MobileCheckStatus {
    Unknown,
    Existing,
    New,
}
