/*
 * Shows the user roles bottom sheet on a bare FragmentActivity, with a stub server serving its
 * data, and reads the roles list it binds. The sheet is shown, the main looper is drained so the
 * fragment's view exists, and the RecyclerView is taken from that view's data binding. The test
 * then waits for two items and lays the list out so its first row can be read.
 */
package com.dallenia.community.ui

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding4.UserRoleListBinding
import com.velvovan.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class UserRolesBottomSheetTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own stub server, and
     * stop() shuts it down.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun theSheetListsTheCommunityRoles() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = UserRolesBottomSheet.create()
        sheet.show(activity.supportFragmentManager, "roles")
        shadowOf(Looper.getMainLooper()).idle()

        val list = DataBindingUtil.getBinding<UserRoleListBinding>(sheet.requireView())!!.recyclerview
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0)
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) needs these two calls.
        list.layout(0, 0, 1000, 2000)
        assertEquals("Expert", list.getChildAt(0).findViewById<TextView>(R.id.txt_name).text.toString())
    }
}
