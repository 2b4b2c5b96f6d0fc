/*
 * Receives the ActivityResult from the feedback screen. On RESULT_OK it asks onShowThanks to show
 * thanks at once, and otherwise it only logs.
 */
package app.rating

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult

class FeedbackResultHandler(
    private val onShowThanks: () -> Boolean,
    private val owner: RateManager,
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (!onShowThanks()) {
                // The thanks could not be shown now, so it is deferred until a later activity
                // resumes.
                owner.pendingThanks = true
            }

            Log.e("RateInApp", "showFeedback: true")
        } else {
            Log.e("RateInApp", "showFeedback: false")

        }
    }
}
