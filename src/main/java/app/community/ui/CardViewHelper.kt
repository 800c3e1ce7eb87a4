/*
 * Binds data into community card views and also finds a toolbar's navigation button. It can put
 * one preview card into a horizontal recycler list, copy tool update fields into the observable
 * fields of grid models, or fill a flow layout with role tags. The routines keep no state between
 * calls. The preview and role routines hide their view when given no data.
 */
package app.community.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import animation.setGone
import animation.setVisible
import app.adapter.PagedModelController
import com.velvovan.app.R.layout as LayoutIds
import com.nex3z.flowlayout.FlowLayout
import com.dallenia.community.data.dtos.GenericPreviewCard
import com.dallenia.profile.data.dtos.UserRoles
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.dallenia.utils.network.ToolUpdate
import app.community.rows.PreviewCardRow
import app.community.rows.ToolGridElementModel

/**
 * Helper class providing small view utility logic for community card UI:
 * binding preview card recycler views, applying tool updates, finding
 * navigation buttons in toolbars, and setting up user role flow layouts.
 */
object CardViewHelper {

    fun bindPreviewCard(
        customRv: CustomRecyclerview,
        previewCard: GenericPreviewCard?,
        cardType: String
    ) {
        if (previewCard == null) {
            customRv.setGone()
            return
        }

        // Clicks on the preview row are ignored. The controller is bound to the list before the
        // row is appended.
        val controller = PagedModelController { noOpClick(it) }
        customRv.bindListApi(controller)
        customRv.setVisible()
        customRv.applyItemSpacing()
        // Sets a new horizontal, non-reversed layout manager on every bind.
        customRv.layoutManager = LinearLayoutManager(customRv.context, LinearLayoutManager.HORIZONTAL, false)

        controller.appendModel(
            PreviewCardRow(
                previewCard,
                cardType,
                null
            )
        )
    }

    fun findNavigationButton(toolbar: Toolbar?): ImageButton? {
        if (toolbar != null) {
            for (i in 0 until toolbar.childCount) {
                val view = toolbar.getChildAt(i)
                // Finds the button by comparing each child's drawable with the toolbar's
                // navigation icon. It returns the first match, or null for a null toolbar or when
                // nothing matches.
                if (view is ImageButton && view.drawable == toolbar.navigationIcon) {
                    return view
                }
            }
        }
        return null
    }

    fun applyToolUpdates(
        controller: PagedModelController?,
        updates: List<ToolUpdate>?
    ) {
        // Every controller model is cast to ToolGridElementModel, so any other model type throws.
        // Each model scans all updates, and when several updates share its type the last one wins.
        controller?.getModels()?.forEach { model ->
            val toolModel = model as ToolGridElementModel
            updates?.forEach { update ->
                if (update.type != null && update.type == toolModel.toolEntity.type) {
                    // An empty or null badge title clears the title text.
                    if (!TextUtils.isEmpty(update.badgeTitle)) {
                        toolModel.title.set(update.badgeTitle)
                    } else {
                        toolModel.title.set("")
                    }

                    update.imageString?.let { image ->
                        toolModel.toolEntity.image = image
                        toolModel.image.set(image)
                    }

                    // Only the value 1 means new, and any other value sets false. hasBadgeTitle
                    // changes only when the tool is not new and a badge title is present. For
                    // example, isNew 0 with badge "" sets it false, while isNew 1 leaves it
                    // unchanged.
                    update.isNew?.let { isNew ->
                        val value = isNew == 1
                        toolModel.isNew.set(value)
                        if (!value) {
                            update.badgeTitle?.let { title ->
                                if (TextUtils.isEmpty(title)) {
                                    toolModel.hasBadgeTitle.set(false)
                                } else {
                                    toolModel.hasBadgeTitle.set(true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Inflates one tag view per user role into the flow layout
    fun showUserRoles(flowLayout: FlowLayout, roles: List<UserRoles>?): View? {
        // Null or empty roles hide the layout, and old tags are removed only when new roles
        // arrive. The method returns null in both cases.
        if (roles.isNullOrEmpty()) {
            flowLayout.setGone()
            return null
        }
        flowLayout.removeAllViews()
        flowLayout.setVisible()
        val inflater = LayoutInflater.from(flowLayout.context)

        val flowedViews = roles.map { role ->
            (inflater.inflate(LayoutIds.row_user_role, null) as TextView).apply {
                // An empty color code keeps the default tint. Color.parseColor throws
                // IllegalArgumentException for a malformed code.
                role.tagColorCode?.takeIf { it.isNotEmpty() }?.let { colorCode ->
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor(role.tagColorCode))
                }
                text = role.userRoleTag
            }.also { flowLayout.addView(it) }
        }
        return null
    }

    private fun noOpClick(@Suppress("UNUSED_PARAMETER") v: View) {
    }
}
