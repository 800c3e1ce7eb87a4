package com.alrato.data

/** A page of GIFs and the position the next page starts from. */
data class GifsResponse(
    val results: List<Result>? = null,
    val next: String? = null
)
