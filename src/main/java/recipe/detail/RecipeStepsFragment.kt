/*
 * Shows a recipe's steps as a recycler list, with one RecipeStepViewModel row for each step in the
 * fragment arguments. newInstance stores the list, and onAttach reads it back (null becomes an
 * empty list) and keeps the context for the network check. loadData clears the old rows. It then
 * shows the empty state when offline, or adds the rows and calls showContent. Retry asks the
 * parent details fragment to reload only while no rows are shown.
 */
package recipe.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base2.BaseRecyclerFragment
import app.common2.NetworkUtils
import app.viewmodel.BaseRecyclerViewModel
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.string as Strings
import app.recipe.viewmodel.RecipeStepViewModel
import com.bumptech.glide.Glide
import com.dallenia.recipe.data.Step
import com.dallenia.recipe.ui.RecipeDetailFragment as RecipeDetailsFragment

class RecipeStepsFragment : BaseRecyclerFragment() {

    private var steps:ArrayList<Step>? = arrayListOf()
    /**
     * Set in onAttach. loadData asserts it is non-null, so loadData must not run before the
     * fragment attaches.
     */
    private var attachedContext:Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
        arguments?.let {
            steps = it.getParcelableArrayList(STEPS) ?: arrayListOf()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            Ids.btn_retry -> {
                // Retry reaches the parent only when no rows are shown. The cast throws if this
                // fragment is not hosted in RecipeDetailsFragment.
                if(isContentEmpty()){
                    (parentFragment as RecipeDetailsFragment).onRetry()
                }
            }
        }
    }

    override fun loadData() {
        resetData()
        // Offline, the empty state is shown without adding rows, even when steps are held.
        when (NetworkUtils.isNetworkAvailable(attachedContext!!)) {
            false -> {
                showEmptyState()
            }
            true -> {
                showLoading()
                steps?.let { step ->
                    if (!step.isNullOrEmpty()) {
                        // Each row gets a Glide request manager bound to this fragment's
                        // lifecycle.
                        step.forEach { step ->
                            addItem(RecipeStepViewModel(step, Glide.with(this@RecipeStepsFragment)))
                        }
                    }
                    showContent()
                } ?: let {
                    // data is null so set loading false
                    baseRecyclerViewModel.onContentShown()
                    showContent()
                }
            }
        }
    }

    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        return BaseRecyclerViewModel.Config.Builder()
            .setLabel(Strings.recycler_label_no_result)
            .setIcon(Drawables.ic_recipe_error)
            .build()
    }

    companion object {
        /**
         * A null list is stored as null and read back in onAttach as an empty list.
         */
        fun newInstance(ingredient: ArrayList<Step>?) =
            RecipeStepsFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(STEPS, ingredient)
                }
            }

        private const val STEPS = "steps"
    }
}
