/*
 * Provides a phone-code option row whose label comes from a FormTypeValue and whose image is
 * loaded with the supplied Glide RequestManager. A tap passes the value to PhoneCodeListener. The
 * binding adapter reads the row's typeValue and requestManager when the view is bound.
 */
package app.dynamicform.row

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableField
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestManager
import com.dallenia.dynamicform.data.models.FormTypeValue

class PhoneCodeRow(var typeValue: FormTypeValue, var listener: PhoneCodeListener?, var requestManager: RequestManager) :
    BaseRowItem() {

    override fun getLayoutId(): Int = LayoutRes.row_phone_codes

    /**
     * Starts empty and is filled from typeValue.value in init. Later changes to typeValue are not
     * mirrored here.
     */
    var valueField = ObservableField("")

    init {
        valueField.set(typeValue.value)
    }

    fun onClick(view: View) {
        listener?.onPhoneCodeClicked(typeValue)
    }

    interface PhoneCodeListener {
        fun onPhoneCodeClicked(formTypeValue: FormTypeValue)
    }

    companion object {

        @JvmStatic
        fun bindImage(imageView: AppCompatImageView, row: PhoneCodeRow) {
            // Loads typeValue.image scaled with fit-center. The same placeholder drawable is shown
            // while loading and if the load fails.
            row.requestManager
                .load(row.typeValue.image)
                .apply(
                    RequestOptions.fitCenterTransform()
                        .error(DrawableRes.placeholder_rect)
                        .placeholder(DrawableRes.placeholder_rect)
                )
                .into(imageView)
        }
    }
}
