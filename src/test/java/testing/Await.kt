package testing

import android.os.Handler
import android.os.Looper
import app.network.RetrofitFactory
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf

/** Runs the main looper while the stand-in server answers, until [check] holds. */
fun waitFor(check: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(50)
    }
    throw AssertionError("not reached")
}

/** The first value that data holds, running the main looper while the stand-in server answers. */
fun <T> await(data: LiveData<T>): T {
    waitFor { data.value != null }
    return data.value!!
}

/** On a device Retrofit answers Calls on the main thread; on the JVM it needs the executor set. */
fun answerOnTheMainThread() {
    RetrofitFactory::class.java.getDeclaredField("retrofitInstance").apply { isAccessible = true }
        .set(null, RetrofitFactory.retrofit.newBuilder().callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build())
}
