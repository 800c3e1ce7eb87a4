/*
 * Three-state result of a mobile number check, where Unknown is neither Existing nor New.
 */
package com.dallenia.loginsignupv2.viewmodels

enum class MobileCheckStatus {
    Unknown, Existing, New
}
