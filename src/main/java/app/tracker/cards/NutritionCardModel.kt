/*
 * Backs a nutrition card row: one binding adapter paints its container with a vertical two-colour
 * gradient taken from the card data, and another inflates one property row per entry into a
 * LinearLayoutCompat. The model's propertiesLoaded flag carries over between binds, so the
 * property rows are built once per model rather than on every rebind. Gradient colours come from
 * colour strings in the data and fall back to colour resources when they cannot be parsed.
 */
package app.tracker.cards

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.dallenia.trackerx.data.models.BaseCardData
import com.dallenia.trackerx.data.models.NutritionCardInfo
import animation.layoutInflater
import base.BaseRowItem
import app.databinding.NutritionPropertyBinding
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.layout as LayoutIds

class NutritionCardModel(var nutritionData: BaseCardData<NutritionCardInfo>) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutIds.row_baby_nutrition
    }

    var propertiesLoaded: Boolean = false

    companion object NutritionBindings {

        fun createGradient(
            context: Context,
            topCol: String?,
            bottomCol: String?
        ): GradientDrawable {
            // The resource defaults stay in place when the matching string is null or not a colour
            // Color.parseColor accepts, because the exception is only logged.
            var topColor = ContextCompat.getColor(context, ColorRes.butter_scotch)
            var bottomColor = ContextCompat.getColor(context, ColorRes.pale_gold)
            try {
                topColor = Color.parseColor(topCol)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            try {
                bottomColor = Color.parseColor(bottomCol)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            val gd = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(topColor, bottomColor))
            // Replaces the TL_BR orientation given to the constructor, so topColor sits at the top and
            // bottomColor at the bottom.
            gd.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gd.gradientType = GradientDrawable.LINEAR_GRADIENT
            return gd
        }

        private fun applyBackground(view: LinearLayoutCompat, vm: NutritionCardModel) {
            val context = view.context
            // A new drawable is created on each bind, so the background reflects the data present
            // at that bind.
            view.background =
                createGradient(context, vm.nutritionData.data?.backgroundColor1, vm.nutritionData.data?.backgroundColor2)
        }

        @JvmStatic
        fun bindBackground(view: LinearLayoutCompat, vm: NutritionCardModel) {
            applyBackground(view, vm)
        }


        private fun addProperties(view: LinearLayoutCompat, vm: NutritionCardModel) {
            // Later binds of the same model return here, leaving the rows already added untouched.
            if (vm.propertiesLoaded) {
                return
            }
            // When properties is null the flag stays false, so a later bind with data can still
            // fill the container.
            vm.nutritionData.data?.properties?.let {
                view.removeAllViews()
                for (p in it) {
                    // attachToRoot is false, so the inflated row is added explicitly below, after
                    // its view model is set.
                    val binding: NutritionPropertyBinding = DataBindingUtil.inflate(
                        view.context.layoutInflater, LayoutIds.row_nutrition_property, view, false
                    )
                    binding.viewModel = NutritionPropertyViewModel(p)
                    view.addView(binding.root)
                }
                vm.propertiesLoaded = true
            }
        }

        @JvmStatic
        fun bindProperties(view: LinearLayoutCompat, vm: NutritionCardModel) {
            addProperties(view, vm)
        }


    }
}
