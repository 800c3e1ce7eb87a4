package app.network

import be.r_2

object MoshiProvider {
    /**
     * Built once when the object first loads, then shared by the Retrofit converter.
     */
    val moshi: r_2 = r_2.a_2()
        .a(de.b_2())
        .b()
}
