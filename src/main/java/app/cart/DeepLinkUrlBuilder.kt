package app.cart

import android.content.Context

/** Cart and order links open their screens only while the shop is available to the user. */
object DeepLinkUrlBuilder {
    fun canNavigate(context: Context): Boolean = CartPrefs.isCartAvailable(context)
}
