/*
 * Holds one Boolean LiveData flag, which has no value until set.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FlagViewModel : ViewModel() {

    val flag = MutableLiveData<Boolean>()

}
