/*
 * Builds the post details page for post 1 without a stub server and checks only the reply card's
 * binding. The text input shows and the GIF container starts hidden. The like button then reveals
 * the container and hides the top layout.
 */
package com.dallenia.community.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding4.FeedItemBinding
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PostDetailsReplyCardTest {

    @Test
    fun thePostsReplyCardIsBoundWithItsComposerAndGifSearchHidden() {
        val bundle = Bundle().apply { putInt("position", -1); putInt("id", 1) }
        val activity = Robolectric.buildActivity(PostDetailsActivity::class.java,
            PostDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), bundle)).setup().get()
        // The card's binding sits on the parent of the card_top view.
        val card = activity.findViewById<View>(R.id.card_top).parent as View
        val binding = DataBindingUtil.getBinding<FeedItemBinding>(card)!!
        assertTrue(binding.tagInput.isShown)
        assertEquals(View.GONE, binding.container.visibility)
        binding.likeButton.performClick()
        assertEquals(View.VISIBLE, binding.container.visibility)
        assertEquals(View.GONE, binding.layoutTop.visibility)
    }
}
