package com.dallenia.loginsignupv2.di

import com.dallenia.loginsignupv2.endpoint.AuthEndPoint
import app.network.RetrofitFactory

object LoginSignupModule {

    /**
     * Nothing is cached here; every call runs create() again.
     */
    fun provideAuthEndPoint(): AuthEndPoint = RetrofitFactory.retrofit.create(AuthEndPoint::class.java)

}
