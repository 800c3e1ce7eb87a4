/*
 * Fills a LinearLayout with one inflated settings row per entry, each bound to its own
 * SettingsRowModel. When the section is enabled, every Settings entry in the response gets a row
 * that shares the section's blockedUserCount and activity. When the section is disabled, it gets
 * one row with null settings instead.
 */
package settings2

import android.app.Activity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import com.dallenia.settings.data.backend_entities.SettingsResponse
import base.BaseRowItem
import com.velvovan.app.R.layout as LayoutResources
import settings.databinding.ItemSettingsSwitchBaseBinding

class SettingsSectionModel(
    val settingsResponse: SettingsResponse?,
    val enabled: Boolean,
    val blockedUserCount: ObservableInt,
    val activity: Activity?
) : BaseRowItem() {
    companion object {
        @JvmStatic
        fun bind(
            view: LinearLayout,
            settingsModel: SettingsSectionModel
        ) {
            // Rows from an earlier bind are cleared before the new ones are added.
            view.removeAllViews()
            populateRows(view, settingsModel)
        }

        private fun populateRows(
            container: LinearLayout,
            viewModel: SettingsSectionModel
        ) {
            if (viewModel.enabled) {
                // A null response or a null settings list counts as size 0, so an enabled section
                // without entries leaves the container empty.
                val size = viewModel.settingsResponse?.settings?.size ?: 0
                if (size > 0) {
                    // Indices 0 to size - 1 cover every entry once; for example, 3 settings give
                    // rows 0, 1 and 2 in list order.
                    for (x in 0..size - 1) {
                        val listItemViewModel =
                            SettingsRowModel(
                                viewModel.settingsResponse?.settings?.get(x),
                                viewModel.enabled,
                                viewModel.blockedUserCount,
                                viewModel.activity
                            )
                        val inflater = LayoutInflater.from(container.context)
                        // The row is inflated without a parent, so the root's layout_ attributes
                        // from XML are not applied; addView attaches it with the container's
                        // default LinearLayout parameters.
                        val binding: ItemSettingsSwitchBaseBinding =
                            DataBindingUtil.inflate(
                                inflater,
                                LayoutResources.row_settings,
                                null,
                                false
                            )
                        // The model is set before the row is attached, so the switch binders and
                        // click handlers act on this entry.
                        binding.viewModel = listItemViewModel
                        container.addView(
                            binding.root
                        )
                    }
                }
            } else {
                // Single row without settings: the blocked users entry
                val listItemViewModel =
                    SettingsRowModel(
                        null,
                        viewModel.enabled,
                        viewModel.blockedUserCount,
                        viewModel.activity
                    )
                val inflater =
                    LayoutInflater.from(container.context)
                val binding: ItemSettingsSwitchBaseBinding =
                    DataBindingUtil.inflate(
                        inflater,
                        LayoutResources.row_settings,
                        null,
                        false
                    )
                // This row carries enabled = false and null settings, which
                // SettingsRowModel.onClick forwards to the activity's blocked-user listener.
                binding.viewModel = listItemViewModel
                container.addView(
                    binding.root
                )
            }
        }
    }
}
