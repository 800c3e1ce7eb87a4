/*
 * Result of an email lookup: unknown, existing account, or new.
 */
package com.dallenia.loginsignup.viewmodels

enum class EmailCheckStatus {
    Unknown,
    Existing,
    New,
}
