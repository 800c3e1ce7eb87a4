/*
 * An empty ViewModel whose only member is the empty companion object Constant.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel

class SharedViewModel: ViewModel() {

    companion object Constant

}
