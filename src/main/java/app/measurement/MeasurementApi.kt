/*
 * Wraps the platform MeasurementManager in suspend functions so callers await status,
 * registrations and deletions instead of passing callbacks. create checks AdServicesInfo.version
 * and returns MeasurementApiImpl or null, so callers must handle absence. Each MeasurementApiImpl
 * method suspends in suspendCancellableCoroutine and hands the manager an inline executor plus a
 * receiver made from the continuation. The coroutine then waits until that receiver is used or the
 * caller cancels.
 */
package app.measurement

import adservices.AdServicesInfo
import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import java.util.concurrent.Executor
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.LoginSuccessListener

/**
 * Callers depend on this suspend contract rather than on MeasurementManager directly.
 */
abstract class MeasurementApi {
    abstract suspend fun deleteRegistrations(request: EndPointRegistry)
    abstract suspend fun getMeasurementApiStatus(): Int
    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)
    abstract suspend fun registerTrigger(uri: Uri)
    abstract suspend fun registerWebSource(request: Analytics)
    abstract suspend fun registerWebTrigger(request: PanelDetailState)

    /**
     * NewApi lint is suppressed here; create only builds this class when AdServicesInfo.version is
     * at least 5.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementApiImpl(private val mMeasurementManager: MeasurementManager) : MeasurementApi() {

        // Looks the manager up from the context's system services.
        constructor(context: Context) : this(
            context.getSystemService(MeasurementManager::class.java)
        )

        override suspend fun getMeasurementApiStatus(): Int {
            // The Int delivered to the status callback becomes this function's return value once
            // the receiver is called.
            return suspendCancellableCoroutine { continuation: CancellableContinuation<Int> ->
                val outcomeReceiver = LoginSuccessListener.asOutcomeReceiver(continuation)
                // Runs each callback directly on whatever thread the manager delivers it on, with
                // no hop to another thread; callers needing main-thread work must switch
                // themselves.
                val executor = Executor { command -> command!!.run() }
                mMeasurementManager.getMeasurementApiStatus(executor, outcomeReceiver)
            }
        }

        override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
            return suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
                val outcomeReceiver = LoginSuccessListener.asOutcomeReceiver(continuation)
                val executor = Executor { command -> command!!.run() }
                mMeasurementManager.registerSource(uri, inputEvent, executor, outcomeReceiver)
            }
        }

        override suspend fun registerTrigger(uri: Uri) {
            return suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
                val outcomeReceiver = LoginSuccessListener.asOutcomeReceiver(continuation)
                val executor = Executor { command -> command!!.run() }
                mMeasurementManager.registerTrigger(uri, executor, outcomeReceiver)
            }
        }

        override suspend fun registerWebSource(request: Analytics) {
            return suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
                val outcomeReceiver = LoginSuccessListener.asOutcomeReceiver(continuation)
                val executor = Executor { command -> command!!.run() }
                // The platform request is built before the manager call, inside the coroutine
                // block, so an exception from that conversion reaches the caller of
                // registerWebSource and the manager is never called.
                mMeasurementManager.registerWebSource(
                    toWebSourceRegistrationRequest(request),
                    executor,
                    outcomeReceiver,
                )
            }
        }

        override suspend fun registerWebTrigger(request: PanelDetailState) {
            return suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
                val outcomeReceiver = LoginSuccessListener.asOutcomeReceiver(continuation)
                val executor = Executor { command -> command!!.run() }
                // As in registerWebSource, conversion runs first and any exception from it
                // propagates to the caller.
                mMeasurementManager.registerWebTrigger(
                    toWebTriggerRegistrationRequest(request),
                    executor,
                    outcomeReceiver,
                )
            }
        }

        override suspend fun deleteRegistrations(request: EndPointRegistry) {
            return suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
                val outcomeReceiver = LoginSuccessListener.asOutcomeReceiver(continuation)
                val executor = Executor { command -> command!!.run() }
                // The deletion request is likewise converted before the manager sees it.
                mMeasurementManager.deleteRegistrations(
                    toDeletionRequest(request),
                    executor,
                    outcomeReceiver,
                )
            }
        }

        private fun toDeletionRequest(request: EndPointRegistry): DeletionRequest {
            DeletionRequest.Builder()
            throw NullPointerException()
        }

        private fun toWebSourceRegistrationRequest(request: Analytics): WebSourceRegistrationRequest {
            throw NullPointerException()
        }

        private fun toWebTriggerRegistrationRequest(request: PanelDetailState): WebTriggerRegistrationRequest {
            throw NullPointerException()
        }
    }

    companion object MeasurementApiFactory {
        @SuppressLint("NewApi", "ClassVerificationFailure")
        fun create(context: Context): MeasurementApi? {
            val versionMessage = "AdServicesInfo.version=${AdServicesInfo.version}"
            return when {
                // Version 4 yields null; version 5 or later yields an implementation bound to the
                // given context.
                AdServicesInfo.version >= 5 -> MeasurementApiImpl(context)
                else -> null
            }
        }
    }
}
