/*
 * Binding model for one settings row: a switch whose enabled state and visibility follow the row's
 * Settings key and flag, plus click and check handlers. A null settings object marks the
 * blocked-users row, whose click is forwarded to the hosting activity. Toggling the switch writes
 * "1" or "0" into the Settings value, and for the data-sharing key the activity is then notified.
 * The activity is cast to the matching listener interface without a check, so it must implement
 * that interface.
 */
package settings2

import android.app.Activity
import android.view.View
import androidx.databinding.ObservableInt
import app.community.WebUrlBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dallenia.settings.data.backend_entities.Settings
import com.dallenia.utils.activity.WebViewActivity
import settings.SettingsAnalytics

class SettingsRowModel(
    val settings: Settings?,
    val enabled: Boolean,
    val blockedUserCount: ObservableInt,
    val activity: Activity?
) {
    companion object {
        @JvmStatic
        fun bindSwitchEnabled(
            switch: SwitchMaterial,
            settingsRowModel: SettingsRowModel
        ) {
            applyEnabledState(switch, settingsRowModel)
        }

        @JvmStatic
        fun bindSwitchVisibility(
            switch: SwitchMaterial,
            settingsRowModel: SettingsRowModel
        ) {
            applyVisibility(switch, settingsRowModel)
        }

        private fun applyEnabledState(
            switch: SwitchMaterial,
            viewModel: SettingsRowModel
        ) {
            // The two document keys get a disabled switch; any other key, and null settings, get
            // an enabled one.
            when (viewModel.settings?.key) {
                "setting_terms_and_conditions" -> switch.isEnabled = false
                "setting_commuinty_guidelines" -> switch.isEnabled = false
                else -> switch.isEnabled = true
            }
        }

        private fun applyVisibility(
            switch: SwitchMaterial,
            viewModel: SettingsRowModel
        ) {
            // isSwitchVisible is an Int flag where only 1 shows the switch. The when below
            // overrides it so that the two document keys always show their switch, though
            // applyEnabledState disables it.
            if (viewModel.settings?.isSwitchVisible == 1) {
                switch.visibility = View.VISIBLE
            } else {
                switch.visibility = View.GONE
            }
            when (viewModel.settings?.key) {
                "setting_terms_and_conditions" -> switch.visibility = View.VISIBLE
                "setting_commuinty_guidelines" -> switch.visibility = View.VISIBLE
            }
        }
    }


    fun onClick(view: View) {
        val context = view.context

        // If activity does not implement the listener, or is null, this cast throws.
        if (settings == null) {
            (this.activity as OnBlockedUserViewClickedListener).onBlockedUserViewClicked()
        } else {
            // Both document keys open the same privacy URL with an empty title; only the terms key
            // also records analytics. Any other key does nothing on click.
            when (settings.key) {
                "setting_terms_and_conditions" -> {
                    SettingsAnalytics.trackPrivacyPolicyMenu()
                    context.startActivity(
                        WebViewActivity.createIntent(
                            context,
                            WebUrlBuilder(context).privacyUrl(), "", false
                        )
                    )
                }

                "setting_commuinty_guidelines" -> context.startActivity(
                    WebViewActivity.createIntent(
                        context,
                        WebUrlBuilder(context).privacyUrl(), "", false
                    )
                )
            }
        }
    }

    fun onCheckedChanged(compoundButton: View) {
        // The view passed in must be a SwitchMaterial, or this cast throws.
        val switch = compoundButton as SwitchMaterial
        if (switch.isChecked) {
            // The value is written before the listener call, so the listener already sees the new
            // "1" or "0".
            settings?.value = "1"
        } else {
            settings?.value = "0"
        }
        if (settings?.key == "setting_data_sharing") {
            (this.activity as OnDataSharingSettingListener).onDataSharingChanged(switch, settings)

        }
    }

    interface OnDataSharingSettingListener {
        fun onDataSharingChanged(switch: SwitchMaterial?, settings: Settings?)
    }

    interface OnBlockedUserViewClickedListener {
        fun onBlockedUserViewClicked()
    }
}
