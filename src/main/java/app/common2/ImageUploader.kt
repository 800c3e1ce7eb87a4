/*
 * Sends every local file in one multipart form request, each as a "file" part named by the key at
 * the same index. The request goes through the Retrofit client's OkHttp call factory, and the
 * outcome reaches the callback on the main thread.
 */
package app.common2

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.network.RetrofitFactory
import callback.LoadCallback
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/** Uploads local images to the server's image upload route, each under the name ImagePreparer gave it. */
object ImageUploader {
    /**
     * files and keys are matched by index, so keys needs an entry for every index that holds a
     * local file.
     */
    fun upload(context: Context, files: List<String>, keys: List<String>, callback: LoadCallback) {
        val main = Handler(Looper.getMainLooper())
        // Remote images (http) are already on the server and are not sent again.
        val local = files.indices.filter { files[it].isNotEmpty() && !files[it].startsWith("http") }
        // When every path is empty or remote, success is posted at once and no request is made.
        if (local.isEmpty()) {
            main.post { callback.onSuccess() }
            return
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (i in local) {
            body.addFormDataPart("file", keys[i], File(files[i]).asRequestBody("image/*".toMediaType()))
        }
        val retrofit = RetrofitFactory.retrofit
        // The route is resolved against the Retrofit base URL, so it lands under the last path
        // segment that ends with a slash.
        val request = Request.Builder().url(retrofit.baseUrl().resolve("contest/image/upload")!!).post(body.build()).build()
        retrofit.callFactory().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.onError(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                val ok = response.isSuccessful
                // The response is closed at once because only its success flag and status code are
                // used.
                response.close()
                // Any status outside 2xx becomes an IOException that carries the code.
                main.post { if (ok) callback.onSuccess() else callback.onError(IOException("Upload failed: ${response.code}")) }
            }
        })
    }
}
