package contest.detail

import android.view.View
import app.base3.BaseFragment
import app.calderix.FormFieldListener
import androidx.lifecycle.lifecycleScope
import com.dallenia.contest.endpoint.ContestEndPoint
import com.dallenia.dynamicform.endpoint.DynamicFormEndPoint
import com.dallenia.dynamicform.data.models.FormFields
import app.log.Logger
import app.network.RetrofitFactory
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import kotlinx.coroutines.launch
import java.io.File

/**
 * Base of a screen that shows a dynamic form: keeps the form's fields, hands a row's click and a
 * field the renderer replaced to the screen, and uploads the form's chosen images before a submit.
 */
abstract class DynamicFormFragment : BaseFragment(), FormFieldListener {

    val formFieldList = ArrayList<FormFields>()

    private val uploadDisposables = CompositeDisposable()

    override fun onDestroyView() {
        uploadDisposables.clear()
        super.onDestroyView()
    }

    abstract fun updateFormField(field: FormFields)

    abstract fun onFieldClicked(field: FormFields, view: View)

    /** Asks the field's onChange address for the fields that the typed value gives, and shows them. */
    override fun onFieldAction(action: String, formFields: FormFields, view: View) {
        val onChange = formFields.onChange ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val params = hashMapOf(onChange.keys to action, "multi_data" to "true")
                RetrofitFactory.getRetrofit().create(DynamicFormEndPoint::class.java)
                    .getFieldChangeAPIRequestData(onChange.targetUrl, params).body()?.data?.fields?.forEach { updateFormField(it) }
            } catch (e: Exception) {
                Logger.error("DynamicFormFragment", "Field change request failed", e)
            }
        }
    }

    override fun onFieldClick(formFields: FormFields, view: View) = onFieldClicked(formFields, view)

    /**
     * Uploads each local image (localPaths[i]) under the name the form sends for it (names[i]),
     * then runs onUploaded; a failed upload is logged and the form is not sent.
     */
    fun waitForUploads(localPaths: List<String>, names: List<String>, onUploaded: () -> Unit) {
        val api = RetrofitFactory.getRetrofit().create(ContestEndPoint::class.java)
        uploadDisposables.add(Completable.concat(localPaths.indices.filter { !localPaths[it].startsWith("http") && localPaths[it].isNotEmpty() }.map {
            val file = File(localPaths[it])
            api.uploadImage(MultipartBody.Part.createFormData("image", names[it], file.asRequestBody("image/*".toMediaTypeOrNull())))
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onUploaded() }, { Logger.error("DynamicFormFragment", "Image upload failed", it) }))
    }
}
