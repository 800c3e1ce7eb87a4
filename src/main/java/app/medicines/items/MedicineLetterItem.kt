/*
 * Alphabet row item holding a keyword and a list position. A tap records analytics and opens the
 * medicine list filtered by that keyword, passed in a Bundle.
 */
package app.medicines.items

import android.os.Bundle
import android.view.View

import app.medicine.MedicineAnalytics
import app.medicine.R

import base.BaseRowItem

import navigation.NavigationUtils

/**
 * Position is not stored here; init hands it to setPosition.
 */
class MedicineLetterItem(private val keyWord: String?, position: Int) :
    BaseRowItem() {

    override fun getLayoutId(): Int {
        return R.layout.row_letter
    }

    fun onLetterClick(view: View) {
        val context = view.context
        // A null keyword makes the tap do nothing. An empty one still navigates but skips the
        // analytics call.
        keyWord?.let {
            if (it.isNotEmpty()) {
                MedicineAnalytics.trackCategoryClick(it)
            }

            val bundle = Bundle()
            bundle.putString(context.getString(R.string.args_medicine_key_word), keyWord)
            // The action used below starts from medicineAlphabetFragment, so a second tap after
            // leaving that screen is ignored.
            val navController = NavigationUtils.findNavController(view)
            // Only navigate when the alphabet screen is the current destination
            if (navController.currentDestination?.id == R.id.medicineAlphabetFragment) {
                navController.navigate(R.id.action_medicineAlphabetFragment_to_medicineListFragment, bundle)
            }
        }
    }

    init {
        setPosition(position)
    }

    fun getKeyWord(): String? {
        return keyWord
    }
}
