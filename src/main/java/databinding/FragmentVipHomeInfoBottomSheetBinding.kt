/*
 * Binds one VipJobHomeRow into the job details sheet. setViewHolder stores the row and
 * invalidates, and bind then fills the picture through the row's static helpers and the texts from
 * row.job, then wires the button. inflate goes through DataBindingUtil with this layout id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import app.interactions.VipJobHomeRow
import app.ui.binding.HandBinding
import com.google.android.material.button.MaterialButton
import com.velvovan.app.R

/**
 * A VIP job type's details (fragment_vip_home_info_bottom_sheet): its picture, description,
 * average time and earning and requirement, with the job's button.
 */
class FragmentVipHomeInfoBottomSheetBinding(component: DataBindingComponent?, root: View) :
    HandBinding<VipJobHomeRow>(component, root, VipJobHomeRow::class.java) {

    private val image: AppCompatImageView = root.findViewById(R.id.img_job_detail)
    private val title: AppCompatTextView = root.findViewById(R.id.txt_job_title)
    private val description: AppCompatTextView = root.findViewById(R.id.txt_job_description)
    private val avgTime: AppCompatTextView = root.findViewById(R.id.txt_avg_time)
    private val avgEarning: AppCompatTextView = root.findViewById(R.id.txt_avg_earning)
    private val requirement: AppCompatTextView = root.findViewById(R.id.txt_requirement)
    private val button: MaterialButton = root.findViewById(R.id.btn_job)

    fun setViewHolder(viewHolder: VipJobHomeRow) {
        row = viewHolder
        invalidateAll()
    }

    override fun bind(row: VipJobHomeRow) {
        VipJobHomeRow.loadDetailImage(image, row)
        // Both helpers act on the same image view, with the background applied after
        // loadDetailImage is called.
        VipJobHomeRow.bindBackground(image, row)
        title.text = row.job.title
        description.text = row.job.description
        avgTime.text = row.job.avgTime
        avgEarning.text = row.job.avgEarning
        requirement.text = row.job.requirement
        VipJobHomeRow.bindButtonStyle(button, row)
        // Set anew on each bind, replacing the previous listener, so a click goes to the row bound
        // last.
        button.setOnClickListener { row.onJobClicked(it, true) }
    }

    companion object {
        /**
         * The return type is inferred from the declared result. DataBindingUtil must map this
         * layout to this class, or the cast fails at run time.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentVipHomeInfoBottomSheetBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_vip_home_info_bottom_sheet, container, attach)
    }
}
