/*
 * Checks the post form's title rule with the remote config defaults loaded. A title that is too
 * short is refused, and the toast raised by validateForm includes the minimum length. The
 * character counter shows the typed length against the maximum, and a longer title then passes
 * isFormValid.
 */
package community.post

import app.landing.LinkPreviewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testing.texts

@RunWith(RobolectricTestRunner::class)
class PostFormValidatorTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aTitleShorterThanTheMinimumIsRefusedWithTheMinimumShown() {
        // The defaults are loaded before the form is built, so any limits the form reads from
        // remote config are in place when it is created.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        val form = LinkPreviewModel(null, app, "normal_post", null)
        val validator = PostFormValidator(app, form)

        form.title.set("Teething?")
        assertFalse(validator.isFormValid())
        validator.validateForm()
        val shown = texts(ShadowToast.getLatestToast().view!!).joinToString(" ")
        // The spaces on both sides stop a minimum such as 1 from matching inside another number,
        // such as 10, elsewhere in the message.
        assertTrue(shown, shown.contains(" ${form.titleMinLength()} "))
        // "Teething?" is 9 characters, so the counter reads 9 against the 150 the form allows.
        assertEquals("9/150", form.titleCountText.get())

        form.title.set("When do babies start teething?")
        assertTrue(validator.isFormValid())
    }
}
