/*
 * Holds UI state for a credit balance display as LiveData: balance, label, icon, loading and
 * visibility. Setters use setValue, so they must be called on the main thread. Getters hand out
 * the mutable holders, so observers can also write to them.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class CreditBalanceViewModel : ViewModel() {
    private val creditBalance = MutableLiveData<Int>()
    private val loading = MutableLiveData<Boolean>()
    private val creditBalanceLabel = MutableLiveData<String>()
    private val creditBalanceIcon = MutableLiveData<String>()
    private val visible = MutableLiveData<Boolean>()

    /**
     * An observer registered here sees the latest value at once and each later change.
     */
    fun getCreditBalance(): MutableLiveData<Int> {
        return creditBalance
    }

    fun getCreditBalanceIcon(): MutableLiveData<String> {
        return creditBalanceIcon
    }

    fun getCreditBalanceLabel(): MutableLiveData<String> {
        return creditBalanceLabel
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun setVisible(isVisible:Boolean){
        visible.setValue(isVisible)
    }

    fun setLoading(isLoading:Boolean){
        loading.setValue(isLoading)
    }

    fun setCreditBalance(balance:Int){
        creditBalance.setValue(balance)
    }

    fun setCreditBalanceIcon(icon:String){
        creditBalanceIcon.setValue(icon)
    }

    fun setCreditBalanceLabel(label:String){
        creditBalanceLabel.setValue(label)
    }

}
