package app.rating

import android.app.Activity
import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewFlowListener(
    reviewManager: ReviewManager,
    activity: ComponentActivity,
    private val sharedPreferences: SharedPreferences
) : OnCompleteListener<ReviewInfo> {
    private val reviewManager: ReviewManager = reviewManager
    private val activity: Activity = activity

    /**
     * Runs when the review info request finishes; a failed request opens the store page instead of
     * the dialog.
     */
    override fun onComplete(taskInfo: Task<ReviewInfo>) {
        if (taskInfo.isSuccessful) {
            val reviewInfo: ReviewInfo = taskInfo.result
            // Play shows the review dialog over the activity, or completes at once when it shows
            // none, so rate_in_app is still stored.
            val flow: Task<Void?> = reviewManager.launchReviewFlow(activity, reviewInfo)
            // Attached to either outcome, so the flag is written however the flow ends.
            flow.addOnCompleteListener(RateInAppListener(sharedPreferences))
        } else {
            PlayStoreOpener.open(activity)
        }
    }
}
