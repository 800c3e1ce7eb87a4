package app.network

import com.squareup.moshi.Moshi

object MoshiProvider {
    /**
     * Built once when the object first loads, then shared by the Retrofit converter.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
        .build()
}
