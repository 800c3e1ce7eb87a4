/*
 * Binds the question form layout to a LinkPreviewModel and checks two-way text binding, the title
 * counter, the hashtag count and which attachment buttons are enabled.
 */
package app.landing

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import app.ui.binding4.ScreenLayoutBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ask form's layout bound to its model, as PostQuestionFragment binds it. */
@RunWith(RobolectricTestRunner::class)
class LinkPreviewModelTest {

    @Test
    fun theFormFollowsWhatIsTypedAndAttached() {
        // Remote config defaults are set from the XML resource before the model and layout are
        // created.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val model = LinkPreviewModel(null, context, "normal_post", null)
        val binding = DataBindingUtil.inflate<ScreenLayoutBinding>(LayoutInflater.from(context), R.layout.fragment_post_question, null, false)
        // The model is set and bindings executed before any typing, so the views and the model are
        // linked.
        binding.setViewModel(model)
        binding.executePendingBindings()

        // setText flows into the model through the layout's two-way binding.
        binding.message.setText("Is #teething at 4 months normal?")
        binding.etDescription.setText("My #baby drools a lot")
        assertEquals("Is #teething at 4 months normal?", model.title.get())
        // The title is 32 characters long, shown against a limit of 150.
        assertEquals("32/150", model.titleCountText.get())
        model.calculateHashTagCount()
        // calculateHashTagCount has to be called explicitly; one hashtag in the title and one in
        // the description make 2.
        assertEquals(2, model.hashTagCount.get())

        // With a GIF attached, only the GIF buttons stay enabled.
        model.attachmentType.set(2)
        // The changed attachment type reaches the buttons only after pending bindings run.
        binding.executePendingBindings()
        assertTrue(binding.gifAdd.isEnabled)
        assertFalse(binding.imgAdd.isEnabled)
        assertFalse(binding.addEmbedUrl.isEnabled)
    }
}
