/*
 * Reads a JSON list of reactions from Firebase Remote Config and fetches each image through Glide.
 * The results go into shared companion-object collections, which createPicker later reads to build
 * a ReactionPopup. Entries appear only as image loads finish, so a picker created earlier sees
 * fewer reactions or none.
 */
package reactions

import android.content.Context
import android.graphics.drawable.Drawable
import app.network.MoshiProvider
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Types
import com.fenrero.dtos.TapReactions

class ReactionsRegistry {


    companion object {
        val reactions: ArrayList<ReactionIcon> = ArrayList()
        val reactionNames = HashMap<String?, String?>()
        val reactionDrawables = HashMap<String?, Drawable>()
        fun loadReactions(requestManager: RequestManager) {
            val moshi = MoshiProvider.getMoshi()
            val reactionsJson = FirebaseRemoteConfig.getInstance().getString("emoji_reactions")
            val adapter = moshi.adapter<List<TapReactions>>(
                Types.newParameterizedType(
                    List::class.java,
                    TapReactions::class.java
                )
            )
            val tapReactions = adapter.fromJson(reactionsJson) ?: emptyList()
            // An empty or unparsed list returns before clearing, so previously loaded reactions
            // stay in place.
            if (tapReactions.isNullOrEmpty()) return
            reactions.clear()
            // Each load runs asynchronously, so icons are added in completion order, not JSON
            // order.
            tapReactions.map {
                requestManager.asDrawable()
                    .load((it.reactionImage))
                    .into(ReactionImageTarget(it))
            }
        }

        private class ReactionImageTarget(
            val tapReactionsHeader: TapReactions,
        ) : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // A null reactionName or reactionKey throws here. The maps are keyed by
                // reactionKey, so a repeated key overwrites the earlier name and drawable.
                reactions.add(ReactionIcon(resource, tapReactionsHeader.reactionName!!, tapReactionsHeader.reactionKey!!))
                reactionNames[tapReactionsHeader.reactionKey] = tapReactionsHeader.reactionName
                reactionDrawables[tapReactionsHeader.reactionKey] = resource
            }

            override fun onLoadCleared(drawable: Drawable?) {

            }
        }
    }


    fun createPicker(context: Context, onReactionSelectedListener: ReactionSelectedListener): ReactionPopup? {
        // Null is returned while no reactions have loaded, since build() would reject an empty
        // list.
        reactions.orEmpty().takeIf { it.isNotEmpty() }?.let {
            return ReactionPopup(
                context,
                onReactionSelectedListener,
                ReactionsBuilder(context).setReactions(it).build()
            )
        }
        return null
    }
}
