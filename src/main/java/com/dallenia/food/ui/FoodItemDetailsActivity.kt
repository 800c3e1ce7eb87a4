/*
 * Shows one food's details in a single container. It builds FoodItemDetailsFragment from the food
 * entity, category name, source flag and item id passed as extras. A database handle opened in
 * onCreate is later needed by back handling, which can show a share prompt instead of leaving the
 * screen.
 */
package com.dallenia.food.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import app.engine.database.DB
import app.engine.database.food.model.FoodEntity

import core.common.food.R
import core.common.food.ui.FoodItemDetailsFragment
import app.forms.BaseActivity

import app.prefs.TickledPrefs as AppPrefs
import app.util.storage.DatabaseProvider
import app.util.storage.FeaturePrompt

class FoodItemDetailsActivity : BaseActivity() {
    companion object {
        /**
         * The intent carries only the id and a true isFromPostDetails flag, so onCreate passes a
         * null food and category to the fragment.
         */
        fun createIntent(context: Context, itemId: String) : Intent{
            val intent = Intent(context, FoodItemDetailsActivity::class.java)
            intent.putExtra("foodItemId",itemId)
            intent.putExtra("isFromPostDetails",true)
            return intent
        }
    }

    private var db: DB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = Color.WHITE
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        db = DatabaseProvider.buildDatabase(this)
        val bundle = intent.extras
        if (bundle != null) {
            val food: FoodEntity? = bundle.getParcelable("food")
            val category: String? = bundle.getString("food_category")
            val isFromPostDetails = bundle.getBoolean("isFromPostDetails")
            // No fragment is added when foodItemId is missing, even if a food entity was passed.
            bundle.getString("foodItemId")?.let { foodItemId ->
                val foodDetailsFragment =
                    FoodItemDetailsFragment.newInstance(
                        food, category,isFromPostDetails,foodItemId
                    )
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.container, foodDetailsFragment)
                transaction.commit()
            }
        }
        handleExtras(intent.extras, "FoodItemDetailsActivity")
    }

    /**
     * Back only leaves the screen when the database was opened and the share-prompt preference is
     * something other than "food". When that preference is "food", the prompt is shown instead of
     * leaving, and with a null db the press does nothing.
     */
    override fun onBackPressed() {
        if (db != null) {
            if ("food" == AppPrefs.getShareExpPopupFeature(this)) {
                //TODO CHECK THIS SHARETYPE
                FeaturePrompt.showFeaturePrompt(
                    this,
                    db!!,
                    supportFragmentManager,
                    "food",
                    R.drawable.ic_share_exp_food
                )
            } else {
                super.onBackPressed()
            }

        }
    }

}
