/*
 * Inflates a labelled progress bar whose fill comes from the field's value on a fixed 0 to 100
 * scale.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.dallenia.dynamicform.data.models.FormFields
import app.analytics.profile.R

object ProgressFieldFactory {

    fun createProgressBar(context: Context, field: FormFields): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_form_progress_bar, null).apply {
                val txtTitle = this.findViewById<AppCompatTextView>(R.id.txt_progress)
                val progressBar = this.findViewById<ProgressBar>(R.id.progress_bar)
                txtTitle.text = field.label
                progressBar.max = 100
                // The value must be non-null and a whole-number string. For example, "40" fills 40
                // percent, while "40.5" makes toInt throw.
                progressBar.progress = field.value!!.toInt()
            }

        return view
    }
}
