/*
 * Holds one section entry read by Moshi from keys such as transaction_date; every field is
 * nullable and defaults to null, so any key may be absent.
 */
package com.velvovan.rewards.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) @Keep
data class SectionData(
	@Json(name = "title")var title : String?=null,
	@Json(name = "transaction_date")var transactionDate : String?=null,
	@Json(name = "transaction_type")var transactionType : String?=null,
	@Json(name = "transaction_value")var transactionValue: Int?=null,
	@Json(name = "meta")var metaData: SectionMetaData?=null
)
