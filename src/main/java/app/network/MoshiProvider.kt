package app.network

import com.squareup.moshi.Moshi

object MoshiProvider {
    /**
     * Built once when the object first loads, then shared by the Retrofit converter.
     */
    val moshi: Moshi = Moshi.Builder()
        .a(de.b_2())
        .b()
}
