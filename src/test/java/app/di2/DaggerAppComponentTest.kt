package app.di2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvovan.app.AsianParentApp
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DaggerAppComponentTest {

    /** A screen joined to the component the way the app's Hilt activity bases join it. */
    class Screen : ComponentActivity(), GeneratedComponentManager<Any> {
        private val manager = ActivityComponentManager(this)
        override fun generatedComponent(): Any = manager.generatedComponent()
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    class Plain : ViewModel()

    @Test
    fun theApplicationHoldsTheComponentThatBuildsEachScreensComponent() {
        val app = RuntimeEnvironment.getApplication() as AsianParentApp
        assertSame(app.component, app.generatedComponent())
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        assertTrue(screen.generatedComponent() is ActivityComponent)
        assertTrue(ViewModelProvider(screen)[Plain::class.java] is Plain)
    }
}
