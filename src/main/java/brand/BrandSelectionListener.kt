package brand

import com.dallenia.trackerx.data.models.ProductBrands

/** A brand picked in the tracker's brand rows, handled by the screen that lists them. */
interface BrandSelectionListener {
    fun onBrandClick(brand: ProductBrands)
}
