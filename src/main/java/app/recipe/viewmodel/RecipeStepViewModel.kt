/*
 * Row model for one recipe step. The bindImage adapter loads step.image as a bitmap into the view
 * and shows a placeholder while it loads.
 */
package app.recipe.viewmodel

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.RequestManager
import com.dallenia.recipe.data.Step
import base.BaseRowItem
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.layout as Layouts

class RecipeStepViewModel(val step: Step, val requestManager: RequestManager) :
    BaseRowItem() {

    override fun getLayoutId(): Int = Layouts.row_step

    companion object StepBindings {
        @JvmStatic
        fun bindImage(imageView: AppCompatImageView, stepViewModel: RecipeStepViewModel) {
            loadImage(imageView, stepViewModel)
        }

        private fun loadImage(
            imageView: AppCompatImageView,
            stepViewModel: RecipeStepViewModel
        ) {
            val defaultImage: Int = Drawables.placeholder_rect
            // The load goes through the RequestManager supplied by the creator, so it follows that
            // manager's lifecycle.
            stepViewModel.requestManager
                .asBitmap()
                .placeholder(defaultImage)
                .load(stepViewModel.step.image)
                .into(imageView)
        }
    }
}
