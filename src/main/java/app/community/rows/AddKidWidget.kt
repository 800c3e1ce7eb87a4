/*
 * Shows a promotional widget row whose content comes from AddKidWidgetFactory for a given id. The
 * constructor copies the widget's title texts into observable fields for the layout. Three binding
 * adapters read the same widget to load its image, set its background and enable its button. A
 * click records an analytics event and then notifies the optional listener. When the factory
 * returns null, the texts stay empty and every adapter leaves its view untouched.
 */
package app.community.rows

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import app.widget.cache.AddKidWidgetFactory
import app.resources2.CymeVioAnalytics

class AddKidWidget(context: Context, id: Int, val requestManager: RequestManager, private val listener: AddKidListener?) : BaseRowItem() {
    /**
     * May be null, so every later use goes through a safe call.
     */
    val widget = AddKidWidgetFactory.createWidget(id, context)
    val title = ObservableField("")
    val subTitle = ObservableField("")
    val buttonTitle = ObservableField("")

    init {
        widget?.let {
            title.set(it.title)
            subTitle.set(it.subTitle)
            buttonTitle.set(it.buttonTitle)
        }
    }

    override fun getLayoutId() = LayoutIds.row_add_kid_widget_view_model

    fun onClick(view: View) {
        CymeVioAnalytics.trackMigrationWidgetClicked()
        listener?.onWidgetClicked()
    }

    interface AddKidListener {
        fun onWidgetClicked()
    }

    companion object {

        @BindingAdapter("widgetImgUrl", requireAll = true)
        @JvmStatic
        fun bindImage(view: AppCompatImageView, model: AddKidWidget?) {
            model?.widget?.let {
                // A non-empty image URL wins; otherwise the drawable is loaded, and the
                // placeholder resource also serves as the error image.
                val img: Any? = if (!TextUtils.isEmpty(it.imgUrl)) it.imgUrl else it.imgDrawable
                val requestOption = RequestOptions.fitCenterTransform().error(it.resPlaceHolder)
                    .placeholder(it.resPlaceHolder)

                model.requestManager.load(img).apply(requestOption).into(view)
            }
        }

        @BindingAdapter("widgetBackground", requireAll = true)
        @JvmStatic
        fun bindBackground(view: ConstraintLayout, model: AddKidWidget?) {
            model?.widget?.let {
                it.widgetBackGround?.let { background ->
                    view.setBackgroundResource(background)
                }
            }
        }

        @BindingAdapter("buttonState",  requireAll = true)
        @JvmStatic
        fun bindButton(button: MaterialButton?, model: AddKidWidget?) {
            model?.widget?.let {
                // A null or empty button title both deactivates and disables the button, and any
                // title turns both back on, so the view never keeps a state from an earlier bind.
                if (it.buttonTitle.isNullOrEmpty()) {
                    button?.isActivated = false
                    button?.isEnabled = false
                } else {
                    button?.isActivated = true
                    button?.isEnabled = true
                }
            }
        }
    }
}
