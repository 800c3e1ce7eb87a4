/*
 * Shows a transparent activity that hosts a Compose modal bottom sheet asking the user to rate the
 * app or send feedback, and logs each choice through RateUsTracker. onCreate clears the window
 * background and sets Compose content; a one-time effect then flips a shared visibility flag and
 * animates the sheet open. Each exit runs through dismissSheet, which hides the sheet and finishes
 * the activity. The rate action requests and launches the Play in-app review flow, and may bump a
 * stored show count in FeedbackPrefUtils. The feedback action opens FeedbackActivity, and both
 * actions set reviewFlowStarted so a later dismissal is not logged as one.
 */
package com.dallenia.feedback.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.forms.BaseActivity
import prefs.FeedbackPrefUtils
import rateus.RateUsContent
import theme.AppTheme
import tracking.RateUsTracker

class RateUsBottomSheetActivity : BaseActivity() {

    /**
     * Set by the rate and feedback actions; DismissSheetAction reads it to tell a plain dismissal
     * from one that follows a button press.
     */
    private var reviewFlowStarted = false

    init {
        // Runs on construction, before onCreate, so the open event is logged once per activity
        // instance, including instances the system recreates.
        RateUsTracker.onRateUsOpened()
    }

    /**
     * With the window background and status bar cleared, only the sheet shows over the screen
     * beneath.
     */
    fun makeWindowTransparent() {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeWindowTransparent()
        showRateUsBottomSheet()
    }

    fun showRateUsBottomSheet() {
        setContent {
            SheetHostContent()
        }
    }

    /**
     * Wraps the bottom sheet content in the app theme.
     */
    @Composable
    private fun SheetHostContent() {
        AppTheme(content = {
            SheetContent()
        })
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun SheetContent() {
        val activity = LocalContext.current as Activity
        val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Shared by every callback below; it must be true before show() runs so that
        // ModalBottomSheet is in the composition to animate.
        val sheetVisible = remember { mutableStateOf(false) }
        // The sheet is composed only while the visibility flag is set.
        if (sheetVisible.value) {
            ModalBottomSheet(sheetState = modalSheetState,
                onDismissRequest = DismissSheetAction(activity, sheetVisible),
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                )
            ) {
                ModalSheetContent(activity, sheetVisible)
            }
        }

        //create a single effect for showing the sheet
        LaunchedEffect(Unit) {
            if (!modalSheetState.isVisible) {
                setSheetVisible(sheetVisible, true)
                modalSheetState.show()
            }
        }
    }

    @Composable
    private fun ModalSheetContent(
        activity: Activity, sheetVisible: MutableState<Boolean>
    ) {
        RateUsContent(
            onReviewClick = ReviewFlowAction(activity, sheetVisible),
            onFeedbackClick = FeedbackAction(activity, sheetVisible)
        )
    }

    /**
     * The single exit path: the flag removes the sheet from composition, then the host activity
     * finishes, so the sheet is never shown twice by one instance.
     */
    private fun dismissSheet(activity: Activity, sheetVisible: MutableState<Boolean>) {
        setSheetVisible(sheetVisible, false)
        activity.finish()
    }

    private fun setSheetVisible(sheetVisible: MutableState<Boolean>, visible: Boolean) {
        sheetVisible.value = visible
    }

    companion object {
        /**
         * Starts the activity with a plain intent; the caller's Context is used directly.
         */
        fun start(context: Context) {
            val intent = Intent(context, RateUsBottomSheetActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * A function object passed as onDismissRequest; being an inner class, it reads the activity's
     * reviewFlowStarted.
     */
    inner class DismissSheetAction(
        private val activity: Activity, private val sheetVisible: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() {
            if (!reviewFlowStarted)
                RateUsTracker.onRateUsDismissed()
            dismissSheet(activity, sheetVisible)
        }
    }

    inner class ReviewFlowAction(
        private val activity: Activity, private val sheetVisible: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() {
            reviewFlowStarted = true
            RateUsTracker.onRateClicked()
            val reviewManager = ReviewManagerFactory.create(activity)
            val request = reviewManager.requestReviewFlow()
            // The completion listener runs whether or not the request succeeded; onReviewRequested
            // branches on the result.
            request.addOnCompleteListener { task ->
                onReviewRequested(reviewManager, activity, task, sheetVisible)
            }
        }

        private fun onReviewRequested(
            reviewManager: ReviewManager,
            activity: Activity,
            task: Task<ReviewInfo>,
            sheetVisible: MutableState<Boolean>
        ) {
            // On failure the sheet closes and the show count is still updated, whereas on success
            // the count waits for the launched flow to finish.
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo: ReviewInfo = task.result
                val flow: Task<Void> = reviewManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { res ->
                    onReviewFlowFinished(reviewInfo, activity, sheetVisible, res)
                }
            } else {
                // There was some problem requesting the review flow
                "Failed to request review flow: ${task.exception?.message}"
                dismissSheet(activity, sheetVisible)
                //update the show count on flow completion
                FeedbackPrefUtils.updateInAppReviewShowCount(applicationContext)
            }
        }

        private fun onReviewFlowFinished(
            reviewInfo: ReviewInfo,
            activity: Activity,
            sheetVisible: MutableState<Boolean>,
            res: Task<Void>
        ) {
            // The ReviewInfo string form is cut from seven characters past "isNoOp" to just before
            // its last character; for a string ending "isNoOp=true}", flowVal is "true". If
            // "isNoOp" is absent, indexOf gives -1 and the cut starts at index 6.
            val flowStatus = "$reviewInfo"
            val flowVal = flowStatus.substring(
                flowStatus.indexOf(
                    "isNoOp"
                ) + 7, flowStatus.length - 1
            )
            val showCount =
                //update the count only when the flow succeeded and isNoOp is not false
                flowVal != "false" && res.isSuccessful

            "In-App Review flow finished with isSuccessful: ${res.isSuccessful}, and reviewInfo: $reviewInfo"
            // The sheet closes however the flow ended; only the show count depends on the outcome.
            dismissSheet(activity, sheetVisible)
            if (showCount) {
                //update the rate dialog shown counts
                FeedbackPrefUtils.updateInAppReviewShowCount(applicationContext)
            }
        }
    }

    inner class FeedbackAction(
        private val activity: Activity, private val sheetVisible: MutableState<Boolean>
    ) : () -> Unit {
        /**
         * Setting the flag first keeps any dismissal triggered by closing the sheet from being
         * logged as a dismissal.
         */
        override fun invoke() {
            reviewFlowStarted = true
            RateUsTracker.onFeedbackClicked()
            dismissSheet(activity, sheetVisible)
            // Starts FeedbackActivity from this activity even though dismissSheet has already
            // called finish.
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        }
    }
}
