package com.dallenia.utils.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class ResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<Response<T>>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "status", "message", "notif_count", "vip_notification_count")

    private val nullableTAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(Response)"

    override fun fromJson(reader: JsonReader): Response<T> {
        val response = Response<T>(null)
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> response.data = nullableTAdapter.fromJson(reader)
                1 -> response.isSuccess = reader.nextBoolean()
                2 -> response.message = nullableStringAdapter.fromJson(reader)
                3 -> response.notificationCount = reader.nextInt()
                4 -> response.vipNotificationCount = reader.nextInt()
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return response
    }

    override fun toJson(writer: JsonWriter, value_: Response<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableTAdapter.toJson(writer, value_.data)
        writer.name("status").value(value_.isSuccess)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("notif_count").value(value_.notificationCount)
        writer.name("vip_notification_count").value(value_.vipNotificationCount)
        writer.endObject()
    }
}
