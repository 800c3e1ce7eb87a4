/*
 * Shows a medicine's details as a list of rows. onCreate reads the medicine id from the intent,
 * and a MedicineViewModel made by a local factory fetches the details. Each successful result
 * replaces the rows with a detail row and a description row, and the observable list adapter
 * redraws them. start fills in the extras that onCreate reads.
 */
package com.dallenia.medicines.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ObservableListAdapter
import app.medicines.items.IntroItem
import app.medicines.items.MedicineDetailItem
import app.network.RetrofitFactory
import base.BaseRowItem
import medicine.repository.MedicineRepository
import medicine.repository.MedicineViewModel
import resource.Success
import com.velvovan.app.R.string as ResString

/**
 * Shows one medicine's details, fetched by the id in the intent (the keys are the string resources
 * MedicineNavigator also fills).
 */
class MedicineActivity : AppCompatActivity() {

    /**
     * The adapter watches this list directly, so clearing it and adding to it is what changes the
     * screen.
     */
    private val rows = ObservableArrayList<BaseRowItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ObservableListAdapter(rows)
        })
        val medicineId = intent.getIntExtra(getString(ResString.args_medicine_item_id), -1)
        // -1 marks a missing id, and the activity closes without fetching anything.
        if (medicineId == -1) {
            finish()
            return
        }
        // The provider calls this factory only when it holds no MedicineViewModel for this
        // activity yet.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MedicineViewModel(MedicineRepository(RetrofitFactory.retrofit)) as T
        }
        // A result that is not a Success, or that has no medicines, leaves the rows as they are;
        // otherwise only the first medicine is shown.
        ViewModelProvider(this, factory)[MedicineViewModel::class.java]
            .fetchMedicineDetails(medicineId.toString()).observe(this) { result ->
                val medicine = (result as? Success)?.data?.firstOrNull() ?: return@observe
                title = medicine.name
                // Clearing first keeps repeated results from stacking duplicate rows.
                rows.clear()
                rows.add(MedicineDetailItem(medicine))
                rows.add(IntroItem(medicine.description))
            }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, isFromPostDetails: Boolean, medicineId: Int, category: String?) {
            // The extra keys are read from string resources, the same ones onCreate uses for its
            // lookup.
            context.startActivity(Intent(context, MedicineActivity::class.java)
                .putExtra(context.getString(ResString.args_isFromPostDetails), isFromPostDetails)
                .putExtra(context.getString(ResString.args_medicine_item_id), medicineId)
                .putExtra(context.getString(ResString.args_medicine_category), category))
        }
    }
}
