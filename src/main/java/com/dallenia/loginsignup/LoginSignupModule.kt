package com.dallenia.loginsignup

import com.dallenia.loginsignup.endpoint.AuthEndPoint

import vs.c_2

object LoginSignupModule {
    /**
     * Each call creates a new AuthEndPoint from c_2.b(). Nothing is cached here.
     */
    fun provideAuthEndPoint(): AuthEndPoint {
        return c_2.b().create(AuthEndPoint::class.java)
    }
}
