package preload

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import preloadmodels.PreloadTarget

/** Fetches the replies' images into Glide's cache before their rows scroll into [list]. */
object ViewPreloader {
    fun preload(list: RecyclerView?, fragment: Fragment, targets: List<PreloadTarget>) {
        if (list == null) return
        targets.forEach { Glide.with(fragment).load(it.url).preload() }
    }
}
