package com.dallenia.loginsignupv2.di

import com.dallenia.loginsignupv2.endpoint.AuthEndPoint
import vs.c_2

object LoginSignupModule {

    /**
     * Nothing is cached here; every call runs c_2.b() and create() again.
     */
    fun provideAuthEndPoint(): AuthEndPoint = c_2.b().create(AuthEndPoint::class.java)

}
