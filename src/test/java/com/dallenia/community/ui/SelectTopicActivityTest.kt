/*
 * Tests the topic picker reached from the ask form, and the full topic list with its search, each
 * with member 7 signed in against the stub server. The first test makes a round trip. The form,
 * given a title, starts the picker for a result, and the picker lists four groups. A row tap and a
 * confirming yes then finish the picker with the chosen group, and feeding that result back to the
 * form sets its selected topic. The second test opens the picker directly, switches to all topics,
 * then opens topic search and types a word expected to match exactly one group.
 */
package com.dallenia.community.ui

import android.app.Activity
import android.view.View
import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common2.TapAlertFragment
import app.community.rows.GroupQuestionItem
import app.landing.LinkPreviewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration
import testing.findText
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class SelectTopicActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun theAskFormsTopicPickerListsTopicsAndReturnsTheOneFollowedAndPicked() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan")))
        // Loads the remote config defaults before the form is built.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Started through the activity's own start helper, so the test uses the intent that helper
        // builds; -1 and false are passed as they stand.
        PostQuestionActivityV2.start(host, -1, false)
        val form = Robolectric.buildActivity(PostQuestionActivityV2::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Sets a title on the form's activity-scoped view model before the topic change is tapped.
        ViewModelProvider(form).get(LinkPreviewModel::class.java).title.set("When does a baby sleep through?")
        form.findViewById<View>(R.id.txt_change_topic).performClick()
        // nextStartedActivityForResult holds both the intent and its request code, and the intent
        // is handed back later to receiveResult.
        val asked = shadowOf(form).nextStartedActivityForResult
        // The request code is checked as a literal, so a change to the code the form uses breaks
        // this test.
        assertEquals(746, asked.requestCode)

        val picker = Robolectric.buildActivity(SelectTopicActivity::class.java, asked.intent).setup().get()
        val list = picker.supportFragmentManager.findFragmentById(R.id.container) as TopicSelectFragment
        // community.json's four groups, none followed yet: most members first
        waitFor { list.getViewModel().getItems().filterIsInstance<GroupQuestionItem>().size == 4 }
        // Read once after the wait, so the index below refers to a fixed list in the asserted
        // order.
        val rows = list.getViewModel().getItems().filterIsInstance<GroupQuestionItem>()
        assertEquals(listOf("Pregnancy", "Breastfeeding", "Baby sleep", "Toddler food"), rows.map { it.group.name })

        // By the order just asserted, rows[2] is Baby sleep; null is passed as the click's view.
        rows[2].onQuestionClick(null)
        // The pick first asks for confirmation in a TapAlertFragment on the picker's own fragment
        // manager.
        waitFor { picker.supportFragmentManager.fragments.any { it is TapAlertFragment } }
        val dialog = picker.supportFragmentManager.fragments.first { it is TapAlertFragment } as TapAlertFragment
        // The yes button is found by the same string resource the dialog shows.
        findText(dialog.requireView(), picker.getString(R.string.community_yes))!!.performClick()
        // The result is read only after the picker is finishing, so it has been set by then.
        waitFor { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val result = shadowOf(picker).resultIntent
        assertEquals("Baby sleep", result.getParcelableExtra<ParentTownGroup>("selected_topic")!!.name)

        // receiveResult delivers the picker's result to the form with the same request intent, as
        // a real return would.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, result)
        assertEquals("Baby sleep", ViewModelProvider(form).get(LinkPreviewModel::class.java).selectedTopic!!.name)
    }

    @Test
    fun seeingAllTopicsListsEveryGroupAndSearchingFindsOneByItsWords() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan")))
        // Opened directly, with only the extra_identifier extra, set to -1.
        val picker = Robolectric.buildActivity(SelectTopicActivity::class.java,
            Intent(app, SelectTopicActivity::class.java).putExtra("extra_identifier", -1)).setup().get()
        waitFor { findText(picker.window.decorView, picker.getString(R.string.community_all_topics)) != null }
        findText(picker.window.decorView, picker.getString(R.string.community_all_topics))!!.performClick()
        // Tapping all topics swaps the container's fragment to TopicSelectionFragment.
        waitFor { picker.supportFragmentManager.findFragmentById(R.id.container) is TopicSelectionFragment }
        val all = picker.supportFragmentManager.findFragmentById(R.id.container) as TopicSelectionFragment
        waitFor { all.getViewModel().getItems().filterIsInstance<GroupQuestionItem>().size == 4 }

        // Tapping the search box starts SearchTopicActivity, which the test builds from the
        // started intent.
        picker.findViewById<View>(R.id.et_search).performClick()
        val search = Robolectric.buildActivity(SearchTopicActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        search.findViewById<AppCompatEditText>(R.id.et_search).setText("nap")
        // Advances the main looper clock by 700 ms, so tasks posted with a delay after the typing
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        val found = search.supportFragmentManager.findFragmentById(R.id.container) as SearchTopicFragment
        waitFor { found.getViewModel().getItems().filterIsInstance<GroupQuestionItem>().isNotEmpty() }
        // Exactly one group is expected to match the typed word.
        assertEquals(listOf("Baby sleep"), found.getViewModel().getItems().filterIsInstance<GroupQuestionItem>().map { it.group.name })
    }
}
