package app.textmodel

import androidx.databinding.ObservableField

/** A title and a subtitle that a bound layout shows (ButtonBinding's label and button). */
class TextViewModel {
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
}
