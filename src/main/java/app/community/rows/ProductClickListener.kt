package app.community.rows

import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2

/** Told which product of a product list was picked (the product search picks one for a reply). */
interface ProductClickListener {
    fun onProductSelected(product: ProductSubCategoryDetailEntityV2.ProductList)

    fun onProductClicked(product: ProductSubCategoryDetailEntityV2.ProductList) = onProductSelected(product)
}
