package com.dallenia.community.data.models

import com.squareup.moshi.JsonDataException

import g.y.a.f_2
import g.y.a.i_2
import g.y.a.p_2
import g.y.a.s_2
import g.y.a.w.c_2

import java.lang.reflect.Constructor

class ParentTownReportsJsonAdapter(moshi: s_2) : f_2<ParentTownReports>() {
    private val options: g.y.a.i_2.a = g.y.a.i_2.a.a("id", "reason")

    private val intAdapter: f_2<Int> = moshi.f(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java, emptySet(), "reason")

    @Volatile
    private var constructorRef: Constructor<ParentTownReports>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ParentTownReports" + ')'
    }

    override fun fromJson(reader: i_2): ParentTownReports {
        var result: Int
        var id: Int = 0
        var reason: String? = null
        // Each cleared bit marks a parameter that was read from the JSON
        var mask0 = -1
        reader.c()
        while (reader.h()) {
            when (reader.Q(options)) {
                -1 -> {
                    reader.c0()
                    reader.f0()
                }
                0 -> {
                    // id is required. A null here throws rather than leaving the 0 default in
                    // place.
                    id = intAdapter.fromJson(reader) ?: throw c_2.t(
                            "id", "id", reader)
                    // Clearing bit 0 turns mask0 from -1 into -2. Clearing bit 1 as well gives -4,
                    // the value tested after the loop.
                    result = mask0 and 1.inv()
                    mask0 = result
                }
                1 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    result = mask0 and 2.inv()
                    mask0 = result
                }
            }
        }
        reader.f()
        // Both parameters were read, so no defaults are needed
        if (mask0 == -4) {
            return ParentTownReports(id, reason)
        }
        // The lookup is cached in a volatile field. Concurrent first calls may each look it up and
        // store the same constructor.
        val localConstructor: Constructor<ParentTownReports> = constructorRef ?:
        ParentTownReports::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, c_2.c)
        constructorRef = localConstructor
        // mask0 is passed after reason, so a parameter whose bit is still set gets its declared
        // default. With only id read, mask0 is -2 and reason is defaulted.
        return localConstructor.newInstance(id, reason, mask0, null)
    }

    override fun toJson(writer: p_2, value_: ParentTownReports?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.n("id")
        intAdapter.toJson(writer, value_.id)
        writer.n("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.g()
    }
}
