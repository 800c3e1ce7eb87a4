package com.dallenia.utils.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

/**
 * An API answer whose "response" payload is one T; the other fields come from ResponseModel.
 */
@Keep
public class Response<T> extends ResponseModel {
  @Json(name = "response")
  private T data;

  public Response(T data) {
    this.data = data;
  }

  public T getData() { return data; }
  public void setData(T data) { this.data = data; }
}
