/*
 * Row item for one cart product. Companion binding adapters, called from the layout with the row
 * item itself, set the stock notice, image, discount and prices from CartItems and the optional
 * Currency. Quantity is kept as text in an ObservableField. The tap handlers read it, skip
 * out-of-stock items, check the limits and pass the new quantity to the CartListener without
 * changing the field themselves.
 */
package app.cart3

import android.graphics.Paint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.velvovan.app.R.string as AppStrings
import app.cart.CartListener
import com.velvovan.app.R.color as Colors
import com.velvovan.app.R.layout as LayoutIds
import app.cart.NumberFormatter
import com.dallenia.ecommerce.cart.data.models.CartItems
import com.dallenia.ecommerce.cart.data.models.Currency
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import app.image.ImageRequest
import app.image.ImageShape
import base.BaseRowItem
import app.common2.ToastHelper

class CartItemViewHolder(
    val editable: Boolean,
    val currency:Currency?,
    val cartItem:CartItems,
    private val listener:CartListener?,
    private val position :Int
):BaseRowItem(){
    companion object CartItemBinder{

        @JvmStatic
        @BindingAdapter("bindOutOfStock")
        fun bindOutOfStock(view:View, viewHolder: CartItemViewHolder){
            // The notice shows only when the row is editable and stockStatus equals "outofstock";
            // every other case hides it.
            if(viewHolder.editable){
                if(viewHolder.cartItem.stockStatus  == "outofstock"){
                    view.visibility = View.VISIBLE
                }else{
                    view.visibility = View.GONE
                }
            }else{
                view.visibility = View.GONE
            }
        }

        @JvmStatic
        @BindingAdapter("bindImage")
        fun bindImage(imageView: AppCompatImageView, viewHolder: CartItemViewHolder){
            val imageRequest = ImageRequest.Builder()
                .url(viewHolder.cartItem.featuredImage)
                .into(imageView)
                .shape(ImageShape.SQUARE).build()
            ImageLoader.load(imageRequest)
        }

        @JvmStatic
        @BindingAdapter("bindDiscount")
        fun bindDiscount(textView: AppCompatTextView, viewHolder: CartItemViewHolder){
            // A null or non-integer discount counts as 0 and hides the label; for "15" the text
            // becomes "15% " plus the cart_offer string.
            if((viewHolder.cartItem.discount?.toIntOrNull() ?: 0) == 0){
                textView.visibility = View.GONE
            }else{
                textView.visibility = View.VISIBLE
                textView.text = "${viewHolder.cartItem.discount}% ${textView.context.getString(AppStrings.cart_offer)}"
            }
        }


        @JvmStatic
        @BindingAdapter("bindSalePrice")
        fun bindSalePrice(textView: AppCompatTextView, viewHolder: CartItemViewHolder){
            if(viewHolder.cartItem.salePrice == null){
                textView.visibility = View.GONE
            }else{
                textView.visibility = View.VISIBLE
                // A currency symbol is followed by a space, and no currency or symbol means no
                // prefix; the sale price is turned into an Int before NumberFormatter formats it.
                textView.text = "${viewHolder.currency?.currencySymbol?.plus(" ") ?: ""}"+ NumberFormatter.formatNumber(textView.context,viewHolder.cartItem.salePrice?.toInt())
            }
        }


        @JvmStatic
        @BindingAdapter("bindRegularPrice")
        fun bindRegularPrice(textView: AppCompatTextView, viewHolder: CartItemViewHolder){
            // Unlike the sale price, the regular price is always shown, even when its value is
            // null.
            textView.visibility = View.VISIBLE
            textView.text =  "${viewHolder.currency?.currencySymbol?.plus(" ") ?: ""}"+NumberFormatter.formatNumber(textView.context,viewHolder.cartItem.regularPrice?.toInt())
        }

        @JvmStatic
        @BindingAdapter("bindOriginalPriceStyle")
        fun bindOriginalPriceStyle(view: AppCompatTextView, viewHolder: CartItemViewHolder){
            val context = view.context
            // Strike-through is added to the existing paint flags.
            view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The struck-through original price also takes the cart_original_price_label colour.
            val showOriginalPriceCode = ContextCompat.getColor(context,Colors.cart_original_price_label)
            view.setTextColor(showOriginalPriceCode)
        }



    }

    /**
     * Both quantity handlers parse this text with toInt, so it must hold a whole number.
     */
    val quantityState = ObservableField("${cartItem.quantity?.value}")


    init {
        quantityState.set("${cartItem.quantity?.value}")
    }

    override fun getLayoutId(): Int = LayoutIds.row_cart_item

    fun decrementQuantity(view: View) {
        if (cartItem?.stockStatus == "outofstock") {
            return
        }
        val context = view.context
        val quantity = quantityState.get()!!.toInt() - 1
        // Going below one is refused: from 1 the result is 0, which shows the minimum-unit toast
        // instead of calling the listener; the boolean passed is true here and false for
        // increments.
        if (quantity==0){
            ToastHelper.showToast(context,context.getString(AppStrings.cart_minimum_order_unit),2)
        }else{
            listener?.onCartUpdated(quantity.toString(), cartItem!!, true,currency)
        }
    }

    fun incrementQuantity(view: View) {
        if (cartItem?.stockStatus == "outofstock") {
            return
        }
        val context = view.context
        val quantity = quantityState.get()!!.toInt()
        // A maxQuantity of -1 means no upper limit; otherwise quantity 3 with a limit of 5 sends
        // "4", while 5 with a limit of 5 shows the maximum toast filled in with the limit.
        if (cartItem?.quantity?.maxQuantity == -1 || quantity < cartItem.quantity?.maxQuantity!!) {
            listener?.onCartUpdated((quantity + 1).toString(), cartItem, false,currency)
        } else {
            ToastHelper.showToast(context,String.format(context.getString(AppStrings.cart_maximum_order_unit),
                cartItem?.quantity?.maxQuantity),2)
        }
    }

    fun onRemoveClick(view: View) {
        // The position is the one given when the row item was built.
        listener?.onItemQuantityChanged(cartItem!!,position)
    }
}
