/*
 * Inflates the booth stories fragment layout through data binding, with a Material Components
 * theme and no parent, and reads view ids from the generated StoryCommentBaseBinding. The test
 * fails if the binding's fields point at views other than those ids.
 */
package app.ui.binding4

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.google.android.material.R as MaterialR
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoryCommentBindingTest {

    /** The booth story's binding holds the bottom panel as bottomPanel and the image's container as imageContainer. */
    @Test
    fun theStoryBindingNamesItsPanelAndImageContainer() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), MaterialR.style.Theme_MaterialComponents_Light)
        // A null parent with attachToParent false returns an unattached root. Only ids are read,
        // so no window or activity is needed.
        val binding: StoryCommentBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_booth_stories, null, false)

        assertEquals(R.id.lyt_bottom_panel, binding.bottomPanel.id)
        assertEquals(R.id.img_container, binding.imageContainer.id)
    }
}
