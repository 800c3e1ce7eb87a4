package reactions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dallenia.community.data.dtos.feed.DisplayReaction

/**
 * The who-reacted pages: the first (no reaction) lists every member who reacted, each other page
 * the members of one of the bundle's "arg_emoji_reaction" reactions.
 */
class ReactionPagerAdapter(fragmentManager: FragmentManager, private val args: Bundle) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    @Suppress("DEPRECATION")
    val reactions: List<DisplayReaction?> =
        listOf<DisplayReaction?>(null) + args.getParcelableArrayList<DisplayReaction>("arg_emoji_reaction").orEmpty()

    fun getReaction(index: Int): DisplayReaction? = reactions[index]

    override fun getCount() = reactions.size

    override fun getItem(position: Int): Fragment =
        ReactedUsersFragment.newInstance(Bundle(args).apply { putString("reaction_type", reactions[position]?.reactionKey ?: "") })
}
