/*
 * Typed getters and setters over the app's preference store for cart state: abandonment time,
 * availability flag, item count and commerce user id. Each getter and setter pair uses the same
 * key, so renaming one side breaks the other.
 */
package app.cart

import android.content.Context
import app.prefs.TickledPrefs as PrefsManager

object CartPrefs {
    @JvmStatic
    fun getAbandonmentTime(context: Context) : Long{
        // Returns 0 when nothing has been recorded, which SessionTracker treats as a time far in
        // the past.
        return PrefsManager.getLong(context, "cart_abandonment_time", 0L)
    }
    @JvmStatic
    fun isCartAvailable(context: Context) : Boolean{
        return PrefsManager.getBoolean(context, "cart_availability", false)
    }
    @JvmStatic
    fun getCartItemCount(context: Context) : Int{
        return PrefsManager.getInt(context, "cart_item_count", 0)
    }

    @JvmStatic
    fun getCommerceUserId(context: Context) : String?{
        return PrefsManager.getString(context, "commerce_user_id", "")
    }
    @JvmStatic
    fun setAbandonmentTime(context: Context, timeMilli: Long){
        PrefsManager.setLong(context, "cart_abandonment_time", timeMilli)
    }

    @JvmStatic
    fun setCartAvailable(context: Context, value: Boolean){
        PrefsManager.setBoolean(context, "cart_availability", value)
    }

    @JvmStatic
    fun setCartItemCount(context: Context, count: Int){
        PrefsManager.setInt(context, "cart_item_count", count)
    }

    @JvmStatic
    fun setCommerceUserId(context: Context, id: String?){
        PrefsManager.setString(context, "commerce_user_id", id)
    }
}
