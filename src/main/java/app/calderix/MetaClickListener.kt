/*
 * Callback contract for clicks on a form field's meta entries.
 */
package app.calderix

import android.view.View

import com.dallenia.dynamicform.data.models.FormFields

interface MetaClickListener {
    fun onMetaClick(meta: FormFields.Meta, view: View)
}
