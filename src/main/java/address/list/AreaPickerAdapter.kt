/*
 * Shows a list of PinCodeInformation entries as single text rows and reports the tapped entry
 * through the callback given to the constructor. The adapter reads the list by position and never
 * changes it. Each view holder keeps that same callback and sets the row's click handler again on
 * every bind, so the handler matches the entry now shown.
 */
package address.list

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import com.dallenia.ecommerce.address.models.PinCodeInformation

class AreaPickerAdapter(
    private val options: List<PinCodeInformation>,
    private val onOptionSelected: (PinCodeInformation) -> Unit
) : RecyclerView.Adapter<AreaPickerAdapter.AreaViewHolder>() {

    // Inflates the layout for each row item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_area_picker, parent, false)
        return AreaViewHolder(view, onOptionSelected)
    }

    // Binds the data to each row item
    override fun onBindViewHolder(holder: AreaViewHolder, position: Int) {
        holder.bind(options[position])
    }

    // Returns the total number of items
    override fun getItemCount(): Int = options.size

    class AreaViewHolder(
        private val view: View,
        private val onOptionSelected: (PinCodeInformation) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so later binds of recycled rows skip findViewById.
         */
        private val titleView: AppCompatTextView = view.findViewById(ViewIds.txtTitle)

        fun bind(info: PinCodeInformation) {
            // Joins four fields with ", " so that, for example, subDistrict A, city B, state C and
            // country D show as "A, B, C, D".
            titleView.text =
                info.subDistrict + ", " + info.city + ", " + info.state + ", " + info.country

            // Set click listener on the row
            view.setOnClickListener {
                onOptionSelected(info)
            }
        }
    }
}
