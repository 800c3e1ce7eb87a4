/*
 * Starts an empty HiltBaseActivity subclass under Robolectric and checks how its ViewModelProvider
 * creates models. The activity's generated component is expected to be an ActivityComponent.
 * SignUpViewModel is expected to come with the application as its context and with a repository
 * set. Plain, a ViewModel that takes no arguments, is still created, through the default factory.
 */
package app.di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.HiltBaseActivity
import com.dallenia.loginsignupv2.viewmodels.SignUpViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DaggerAppComponentTest {

    class Screen : HiltBaseActivity()

    class Plain : ViewModel()

    private val screen = Robolectric.buildActivity(Screen::class.java).setup().get()

    @Test
    fun aHiltScreenIsInjectedAndGetsTheViewModelsThatTheApplicationsComponentBuilds() {
        assertTrue(screen.generatedComponent() is ActivityComponent)
        val model = ViewModelProvider(screen)[SignUpViewModel::class.java]
        assertSame(RuntimeEnvironment.getApplication(), model.context)
        assertNotNull(model.repository)
    }

    @Test
    fun aViewModelThatTheComponentDoesNotNameComesFromTheDefaultFactory() {
        assertTrue(ViewModelProvider(screen)[Plain::class.java] is Plain)
    }
}
