package com.dallenia.loginsignup

import com.dallenia.loginsignup.endpoint.AuthEndPoint

import app.network.RetrofitFactory

object LoginSignupModule {
    /**
     * Each call creates a new AuthEndPoint from RetrofitFactory.retrofit. Nothing is cached here.
     */
    fun provideAuthEndPoint(): AuthEndPoint {
        return RetrofitFactory.retrofit.create(AuthEndPoint::class.java)
    }
}
