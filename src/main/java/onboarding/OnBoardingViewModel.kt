/*
 * Holds the state of the onboarding choice screen. setup stores the listener, reads the user's
 * full name and sets the first title and subtitle. Binding adapters hand the gender Switch and the
 * circular view to the model. The option handlers change the title and report the chosen path to
 * the listener: 1 for conceive, 2 for kid. If setup has not run, no listener is notified.
 */
package onboarding

import android.content.Context
import android.widget.CompoundButton
import android.widget.Switch
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.onboarding.R
import app.prefs.TickledPrefs as AppPrefs
import com.dallenia.onboarding.ui.custom.OnBoardingCircularView

class OnBoardingViewModel : ViewModel(), CompoundButton.OnCheckedChangeListener {
    private val title = ObservableField<String>()
    val showConceive = ObservableBoolean(true)
    val subtitle = ObservableField("")
    var userFullName: String? = null
        private set
    private val isBoy = ObservableBoolean(true)
    var genderSwitch: Switch? = null
    var circularView: OnBoardingCircularView? = null
    private var listener: OnOptionSelectedListener? = null

    fun setup(context: Context, listener: OnOptionSelectedListener?) {
        userFullName = AppPrefs.getUserFullName(context)
        this.listener = listener
        title.set(context.getString(R.string.onboarding_preg_title))
        subtitle.set(context.getString(R.string.onboarding_boy))
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val context = buttonView.context
        // A checked switch means "not a boy". If the switch was unchecked when attachSwitch checks
        // it, this listener fires at once and replaces the subtitle from setup with the female
        // explanation.
        isBoy.set(!isChecked)
        if (isBoy.get()) {
            subtitle.set(context.getString(R.string.onboarding_exp1_male))
        } else {
            subtitle.set(context.getString(R.string.onboarding_exp1_female))
        }
    }

    fun onConceiveSelected(context: Context) {
        title.set(context.getString(R.string.onboarding_conceive_title))
        // Hiding the conceive option is one-way; nothing in this class sets showConceive back to
        // true.
        showConceive.set(false)
        if (listener != null) listener!!.onOptionSelected(1)
    }

    fun onKidSelected(context: Context) {
        title.set(context.getString(R.string.onboarding_kid_title))
        if (listener != null) listener!!.onOptionSelected(2)
    }

    interface OnOptionSelectedListener {
        fun onOptionSelected(pathType: Int)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("app:attach_switch")
        fun attachSwitch(switchCompat: Switch, model: OnBoardingViewModel) {
            model.genderSwitch = switchCompat
            // The listener is attached before isChecked is set, so the initial check can reach
            // onCheckedChanged and update the subtitle.
            switchCompat.setOnCheckedChangeListener(model)
            switchCompat.isChecked = true
        }

        @JvmStatic
        @BindingAdapter("app:attach_circular")
        fun attachCircularView(
            onBoardingCircularView: OnBoardingCircularView,
            model: OnBoardingViewModel
        ) {
            model.circularView = onBoardingCircularView
        }
    }
}
