/*
 * Renders SettingsSectionModel into the row_settings_card layout with data binding and checks two
 * kinds of card. A card built from the first section fetched for member 3 shows the section title
 * and one switch per setting, each tagged with its setting key. A card built with no section and a
 * count of 2 shows a "2 blocked" row. Tapping that row calls the host's
 * OnBlockedUserViewClickedListener. card() runs pending bindings on the card and then on each
 * child row, since the rows hold their own bindings and would not yet show their models.
 */
package settings2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import app.network.RetrofitFactory
import com.dallenia.settings.data.backend_entities.SettingsModuleResponse
import com.dallenia.utils.network.Response
import com.google.android.material.switchmaterial.SwitchMaterial
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import resource.Success
import server.StubServer
import settings.SettingsRepository
import settings.databinding.ItemSettingsTextBaseBinding
import testing.await

@RunWith(RobolectricTestRunner::class)
class SettingsSectionModelTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun card(activity: FragmentActivity, model: SettingsSectionModel): ItemSettingsTextBaseBinding =
        DataBindingUtil.inflate<ItemSettingsTextBaseBinding>(LayoutInflater.from(activity), R.layout.row_settings_card, null, false)
            .also { card ->
                card.viewModel = model
                card.executePendingBindings()
                // Each child must have a binding of its own; the !! fails the test if one does
                // not.
                for (i in 0 until card.layout.childCount) {
                    DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(card.layout.getChildAt(i))!!.executePendingBindings()
                }
            }

    @Test
    fun aSectionShowsASwitchPerSettingAndTheBlockedRowOpensTheList() {
        // The activity is set up before the token is set, so its application is the CoreApp
        // instance the repository uses.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        (activity.application as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 3)))
        val module = (await(SettingsRepository(RetrofitFactory.getRetrofit()).fetchSettings())
            as Success<Response<SettingsModuleResponse>>).data.data
        val section = module.settings!![0]

        // The section card is built with a count of 0 and the activity as its host.
        val binding = card(activity, SettingsSectionModel(section, true, ObservableInt(0), activity))
        assertEquals("Notifications", binding.tvUsers.text.toString())
        // Switches are found by tag, the setting key, in the same order as section.settings, so
        // index i pairs switch and setting.
        val switches = (0 until binding.layout.childCount).map {
            binding.layout.getChildAt(it).findViewWithTag<SwitchMaterial>(section.settings[it].key)
        }
        assertEquals(listOf(true, false), switches.map { it.isChecked })
        // Turning the second switch on writes "1" back into that setting object.
        switches[1].performClick()
        assertEquals("1", section.settings[1].value)

        var opened = 0
        // The host is both an Activity and the listener, and the model receives it in place of the
        // activity, so the row click reaches onBlockedUserViewClicked through it.
        val host = object : SettingsRowModel.OnBlockedUserViewClickedListener, android.app.Activity() {
            override fun onBlockedUserViewClicked() { opened++ }
        }
        // A null section with false and a count of 2 gives the blocked-users card, whose row text
        // is built from the count: 2 gives "2 blocked".
        val blocked = card(activity, SettingsSectionModel(null, false, ObservableInt(2), host))
        val row = blocked.layout.getChildAt(0) as ViewGroup
        assertEquals("2 blocked", findText(row, "2 blocked"))
        row.performClick()
        assertEquals(1, opened)
    }

    /**
     * Searches the tree depth first for a TextView with exactly this text and returns the text, or
     * null if none matches, so the assert fails on a missing label.
     */
    private fun findText(group: ViewGroup, text: String): String? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is TextView && child.text.toString() == text) return text
            if (child is ViewGroup) findText(child, text)?.let { return it }
        }
        return null
    }
}
