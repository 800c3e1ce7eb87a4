package com.dallenia.contest.data;

import com.squareup.moshi.Json;

/** The error body of a contest that is over: a message and the page to go to instead. */
public class RedirectResponse {
    @Json(name = "redirect_url") public String redirectUrl;
    public String message;
}
