package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.nex3z.flowlayout.FlowLayout
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes

/**
 * Builds the selectable tag view of a form field whose options are laid out in a [FlowLayout].
 */
object TagFlowBuilder {

    /**
     * Inflates [LayoutRes.layout_form_tags] and adds one tag per entry of [FormFields.typeValues].
     *
     * Tags whose keys appear in the comma-separated [FormFields.value] start selected. The set of
     * selected keys is stored as the view's tag and updated whenever a tag is clicked.
     *
     * @param context Context used for inflation and for resolving colours and drawables.
     * @param fields The form field this view represents.
     */
    fun createTagFlowView(context: Context, fields: FormFields): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(LayoutRes.layout_form_tags, null)
        val flowLayout = view.findViewById<FlowLayout>(Ids.flow_layout)
        // A null or empty value starts with nothing selected. Otherwise keys are split on commas
        // and trimmed, e.g. "a, b" gives {"a", "b"}. Keys in the value that match no option stay
        // in the set.
        val selectedKeys: MutableSet<String>? = if (fields.value.isNullOrEmpty()) {
            LinkedHashSet()
        } else {
            fields.value?.split(",")?.map { it.trim() }?.toMutableSet()
        }
        fields.typeValues?.forEach { typeValue ->
            val textView = inflater.inflate(LayoutRes.topic_tag, null) as AppCompatTextView
            textView.text = typeValue.value
            // Each option's key must be non-null or this throws.
            if (selectedKeys?.contains(typeValue.key!!) == true) {
                textView.background = ContextCompat.getDrawable(context, DrawableRes.bg_selected_topic_tag)
                textView.setTextColor(ContextCompat.getColor(context, ColorRes.selected_topic_color))
                typeValue.key?.let { selectedKeys.add(it) }
            } else {
                textView.background = ContextCompat.getDrawable(context, DrawableRes.bg_topic_tag)
                textView.setTextColor(ContextCompat.getColor(context, ColorRes.unselected_topic_color))
                typeValue.key?.let { selectedKeys?.remove(it) }
            }
            // Every listener shares the same set instance, so clicks update the set held as the
            // view tag.
            textView.setOnClickListener { onTagClicked(selectedKeys, typeValue, textView, context) }
            // The tag is set only inside the loop, so with no options the view has no tag.
            view.tag = selectedKeys
            flowLayout.addView(textView)
        }
        return view
    }

    /** Toggles the selection look of [textView] and adds or removes the tag's key in [selectedKeys]. */
    private fun onTagClicked(
        selectedKeys: MutableSet<String>?,
        tag: FormTypeValue,
        textView: AppCompatTextView,
        context: Context
    ) {
        // The tag's key must be non-null or this throws. Membership in the set, not the current
        // look, decides which way it toggles.
        if (selectedKeys?.contains(tag.key!!) == true) {
            textView.background = ContextCompat.getDrawable(context, DrawableRes.bg_topic_tag)
            textView.setTextColor(ContextCompat.getColor(context, ColorRes.unselected_topic_color))
            tag.key?.let { selectedKeys.remove(it) }
        } else {
            textView.background = ContextCompat.getDrawable(context, DrawableRes.bg_selected_topic_tag)
            textView.setTextColor(ContextCompat.getColor(context, ColorRes.selected_topic_color))
            tag.key?.let { selectedKeys?.add(it) }
        }
    }

}
