package app.rating

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import playcore.review.ReviewInfo
import playcore.review.ReviewManager
import playcore.review.ReviewManagerImpl
import playcore.review.ReviewResultReceiver
import playcore.tasks.OnCompleteListener
import playcore.tasks.ReviewTask
import playcore.tasks.ReviewTasks
import playcore.tasks.Task
import playcore.tasks.TaskCompletionSource

class ReviewFlowListener(
    reviewManager: ReviewManagerImpl,
    activity: ComponentActivity,
    private val sharedPreferences: SharedPreferences
) : OnCompleteListener<ReviewInfo> {
    private val reviewManager: ReviewManager = reviewManager
    private val activity: Activity = activity

    /**
     * Runs when the review info request finishes; a failed request shows showReviewFallback
     * instead of the dialog.
     */
    override fun a(taskInfo: Task<ReviewInfo>) {
        if (taskInfo.m()) {
            val reviewInfo: ReviewInfo = taskInfo.j()
            // When reviewInfo.b() is true no dialog opens and an already completed task is used,
            // so rate_in_app is still stored.
            val flow: ReviewTask<Void?> = if (reviewInfo.b()) {
                ReviewTasks.forResult(null)
            } else {
                // Show the review dialog through the wrapper activity and complete the task from its result
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.a())
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                val reviewTaskCompletionSource = TaskCompletionSource<Void>()
                // The cast always succeeds because the constructor only accepts a
                // ReviewManagerImpl.
                val resultReceiver = ReviewResultReceiver((reviewManager as ReviewManagerImpl).handler, reviewTaskCompletionSource)
                intent.putExtra("result_receiver", resultReceiver)
                activity.startActivity(intent)
                reviewTaskCompletionSource.a
            }
            // Attached to either branch, so the flag is written however the flow ends.
            flow.addOnCompleteListener(RateInAppListener(sharedPreferences))
        } else {
            showReviewFallback(activity)
        }
    }
}
