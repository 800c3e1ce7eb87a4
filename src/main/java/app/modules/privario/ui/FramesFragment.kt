/*
 * Reads the stored frames once per created view, off the main thread, and turns each frame into a
 * grid row sized to a third of the screen width. The rows go into an observable list that the
 * adapter watches, so replacing the list's contents redraws the grid. A tap on a row reaches the
 * host activity only when the activity implements the selection listener.
 */
package app.modules.privario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ObservableListAdapter
import app.log.Logger
import app.mapper.EntityMapper
import app.privario.rows.FrameItemViewModel
import app.util.storage.DatabaseProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The photo booth's frames, as the start stored them from the server (booth/art/get), in a grid of
 * their previews; a tapped frame goes to the host, a [FrameSelectionListener].
 */
class FramesFragment : Fragment() {

    interface FrameSelectionListener {
        fun onFrameSelected(model: FrameItemViewModel?)
    }

    interface StickerClickListener {
        fun onStickerClick(model: FrameItemViewModel)
    }

    /**
     * Kept across view re-creation, so each read clears the list before refilling it, which avoids
     * duplicate rows.
     */
    private val frames = ObservableArrayList<FrameItemViewModel>()
    private val disposables = CompositeDisposable()
    /**
     * The activity is looked up at tap time, so a detached fragment or a host without the listener
     * ignores the tap.
     */
    private val onFrameClick = object : StickerClickListener {
        override fun onStickerClick(model: FrameItemViewModel) {
            (activity as? FrameSelectionListener)?.onFrameSelected(model)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Whole-pixel cell side, for example 1080 / 3 = 360, with any remainder dropped.
        val size = resources.displayMetrics.widthPixels / COLUMNS
        disposables.add(DatabaseProvider.buildDatabase(requireContext()).privarioDao().observeFrames()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ stored ->
                frames.clear()
                frames.addAll(stored.map { frame ->
                    FrameItemViewModel().also {
                        it.sticker = EntityMapper.toParentTownStickerImages(frame)
                        it.listener = onFrameClick
                        it.size = size
                    }
                })
            }) { Logger.error("FramesFragment", "Exception while reading the frames", it) })
        return RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, COLUMNS)
            adapter = ObservableListAdapter(frames)
        }
    }

    override fun onDestroyView() {
        // Calls clear, not dispose, so the next onCreateView can add to the same container.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val COLUMNS = 3

        fun create() = FramesFragment()
    }
}
