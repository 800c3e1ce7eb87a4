/*
 * Declares two callbacks: onEvent, taking a nullable PhotoGalleryViewModel, and finish.
 */
package callbacks

import app.privario.rows.PhotoGalleryViewModel

interface ActionListener {
    fun onEvent(viewModel: PhotoGalleryViewModel?)
    fun finish()
}
