/*
 * Callback contract notifying a host which form type was selected.
 */
package app.calderix

import com.dallenia.dynamicform.data.models.FormTypeValue

interface FormTypeListener {
        fun onFormTypeSelected(formTypeValue: FormTypeValue)
    }
