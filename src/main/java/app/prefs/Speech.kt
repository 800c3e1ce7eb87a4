package app.prefs

import android.content.Intent
import android.speech.RecognizerIntent
import androidx.fragment.app.Fragment
import java.util.Locale
import animation.ClipboardUtils

/**
 * Launch the platform speech-recogniser. [requestCode] is just an opaque
 * token - the caller is responsible for routing the result in
 * [onActivityResult] (the result comes back as a list-of-strings via
 * [RecognizerIntent.EXTRA_RESULTS]).
 */
fun Fragment.startVoiceRecognition(requestCode: Int) {
    val vrIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
    }
    // requireActivity throws if the fragment is not attached.
    val pm = requireActivity().packageManager
    if (pm != null) {
        // Launches only when some installed activity handles the intent. Otherwise a toast says
        // speech input is unsupported.
        if (vrIntent.resolveActivity(pm) != null) {
            startActivityForResult(vrIntent, requestCode)
        } else {
            ClipboardUtils.showToast(this, getString(R.string.tapcore_speech_to_text_unsupported))
        }
    }
}
