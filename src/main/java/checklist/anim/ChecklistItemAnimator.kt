/*
 * Extends the RecyclerView default item animator so that added and removed checklist items also
 * get an animation loaded from a resource, with both durations fixed at 300 ms.
 */
package checklist.anim

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.velvovan.app.R.anim as LegacyAnimationIds

class ChecklistItemAnimator : DefaultItemAnimator() {
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // The view animation is attached before delegating, so the default add animation still
        // runs and its return value is passed through unchanged.
        holder.itemView.animation = AnimationUtils.loadAnimation(
            holder.itemView.context,
            LegacyAnimationIds.checklist_add_animation
        )
        return super.animateAdd(holder)
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView.animation = AnimationUtils.loadAnimation(
            holder.itemView.context,
            LegacyAnimationIds.checklist_remove_animation
        )
        return super.animateRemove(holder)
    }

    override fun getAddDuration() = 300L
    override fun getRemoveDuration() = 300L

    companion object
}
