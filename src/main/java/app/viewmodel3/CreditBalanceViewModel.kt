package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.w_2

class CreditBalanceViewModel : ViewModel() {
    /**
     * One holder per displayed value; each setter writes only its own holder.
     */
    private val creditBalance = w_2<Int>()
    private val loading = w_2<Boolean>()
    private val creditBalanceLabel = w_2<String>()
    private val creditBalanceIcon = w_2<String>()
    private val visible = w_2<Boolean>()

    /**
     * Getters return the fields themselves, so callers share the instances the setters write to.
     */
    fun getCreditBalance(): w_2<Int> {
        return creditBalance
    }

    fun getCreditBalanceIcon(): w_2<String> {
        return creditBalanceIcon
    }

    fun getCreditBalanceLabel(): w_2<String> {
        return creditBalanceLabel
    }

    fun getLoading(): w_2<Boolean> {
        return loading
    }

    fun setVisible(isVisible:Boolean){
        visible.o(isVisible)
    }

    fun setLoading(isLoading:Boolean){
        loading.o(isLoading)
    }

    fun setCreditBalance(balance:Int){
        creditBalance.o(balance)
    }

    fun setCreditBalanceIcon(_creditBalanceIcon:String){
        creditBalanceIcon.o(_creditBalanceIcon)
    }

    fun setCreditBalanceLabel(_creditBalanceLabel:String){
        creditBalanceLabel.o(_creditBalanceLabel)
    }

}
