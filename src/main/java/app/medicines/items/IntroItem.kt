/*
 * Row item that carries intro text and binds it to the intro row layout.
 */
package app.medicines.items

import app.medicine.R

import base.BaseRowItem

class IntroItem(private val intro: String) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return R.layout.row_intro
    }

    fun getIntro(): String {
        return intro
    }


}
