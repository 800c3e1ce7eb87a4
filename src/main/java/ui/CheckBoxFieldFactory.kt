/*
 * Builds a group of checkboxes from a list of FormTypeValue items and keeps the group's selection
 * in the outer layout's tag as a comma-separated string of keys. createCheckBoxGroup inflates one
 * row per item, pre-checks rows whose key appears in the comma-separated default value, and binds
 * each label as HTML with clickable URLs. Each checkbox listener then adds or removes its own key
 * in that shared tag through addValue and removeValue.
 */
package ui

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.LinearLayoutCompat
import app.common2.SpannableHelper
import app.common2.UrlLinkMovementMethod
import app.common2.TextLinkifier
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes

object CheckBoxFieldFactory {
    /**
     * Appends the key to the tag: an empty tag becomes the trimmed key, otherwise the key is added
     * after a comma, so tag "a" plus key "b" gives "a,b".
     */
    private fun addValue(checkboxLayout: View, value: FormTypeValue) {
        if (TextUtils.isEmpty(checkboxLayout.tag.toString())) {
            checkboxLayout.tag = value.key?.trim()
        } else {
            checkboxLayout.tag = "${checkboxLayout.tag},${value.key}".trim()
        }
    }

    /**
     * Drops every comma-separated entry equal to the key, comparing both sides trimmed, so "a,b,c"
     * minus key "b" gives "a,c"; an empty tag stays empty.
     */
    private fun removeValue(checkboxLayout: View, value: FormTypeValue) {
        if (TextUtils.isEmpty(checkboxLayout.tag.toString())) {
            checkboxLayout.tag = ""
        } else {
            val data = checkboxLayout.tag.toString().trim()
            checkboxLayout.tag = data.split(",").filter { it.trim() != value.key?.trim() }.joinToString(",").trim()
        }
    }

    private fun onCheckChanged(checkboxLayout: View, value: FormTypeValue, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            addValue(checkboxLayout, value)
        } else {
            removeValue(checkboxLayout, value)
        }
    }

    /**
     * Parses the label as HTML into spans and copies it into a mutable SpannableString so URL
     * spans can be attached. The movement method is set so taps on those spans are handled.
     */
    private fun bindLabel(context: Context, value: FormTypeValue, cbx: AppCompatCheckBox) {
        val formattedValue = SpannableHelper.toSpannedHtml(value.value)
        val linkifiedText = SpannableString(formattedValue)
        TextLinkifier.linkifyUrls(context, linkifiedText)
        cbx.text = linkifiedText
        cbx.linksClickable = true
        cbx.movementMethod = UrlLinkMovementMethod.getMovementMethod()
    }

    fun createCheckBoxGroup(
        context: Context,
        checkBoxViewDataList: ArrayList<FormTypeValue>,
        defaultValue: String
    ): View {
        val inflater = LayoutInflater.from(context)
        val checkboxLayout = inflater.inflate(LayoutRes.layout_form_checkbox_new, null)
        val checkboxContainer =
            checkboxLayout.findViewById<LinearLayoutCompat>(Ids.container)
        for (item in checkBoxViewDataList) {
            val childView = inflater.inflate(LayoutRes.row_custom_checkbox_new, null)
            val cbx = childView.findViewById<AppCompatCheckBox>(Ids.cbx)

            //Pre Click Checkbox...
            if (defaultValue.split(",").any { it.trim() == item.key?.trim() }) {
                // The default is split on commas and each part trimmed, so "a, b" pre-checks the
                // items keyed a and b. The box is checked before its listener is attached, so
                // pre-selection does not call addValue.
                cbx.isChecked = true
                checkboxLayout.tag = item.key
            } else {
                checkboxLayout.tag = ""
            }

            bindLabel(context, item, cbx)
            cbx.setOnCheckedChangeListener { buttonView, isChecked ->
                onCheckChanged(
                    checkboxLayout,
                    item,
                    buttonView,
                    isChecked
                )
            }

            checkboxContainer.addView(childView)
        }
        return checkboxLayout
    }
}
