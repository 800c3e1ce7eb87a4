/*
 * Checks ProductDetailViewModel through a real Retrofit endpoint and ProductRepository against the
 * stub server. A known product's details arrive as ApiSuccess with its title, dynamic attribute id
 * and first reviewer, and an unknown id then arrives as ApiFailure on the same LiveData.
 */
package com.dallenia.products.v2.viewmodels

import app.network.RetrofitFactory
import com.dallenia.products.v2.data.ProductsEndPointsV2
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import product.ProductRepository
import result.ApiFailure
import result.ApiSuccess
import server.StubServer
import testing.await

@RunWith(RobolectricTestRunner::class)
class ProductDetailViewModelTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun aProductsDetailsComeFromTheServerAndAnUnknownProductFails() {
        (RuntimeEnvironment.getApplication() as CoreApp).setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        val viewModel = ProductDetailViewModel(ProductRepository(RetrofitFactory.getRetrofit().create(ProductsEndPointsV2::class.java)))

        viewModel.fetchProductDetails("glass_bottle_240")
        // await waits for the first value and take() consumes it, which marks it so the next
        // answer can be told apart.
        val details = (await(viewModel.getProductDetailsResponse()).take() as ApiSuccess).data.data!!
        assertEquals("Glass bottle 240 ml", details.productDetail?.title)
        assertEquals(201, details.dynamicAttributes?.data?.response?.id)
        assertEquals("Mia", details.tapProductReviews?.listReviews?.first()?.userLabel)

        viewModel.fetchProductDetails("no_such_product")
        // The success was already taken, so a value whose consumed flag is false can only be the
        // answer for the unknown id.
        testing.waitFor { viewModel.getProductDetailsResponse().value?.consumed == false }
        assertTrue(viewModel.getProductDetailsResponse().value!!.take() is ApiFailure)
    }
}
