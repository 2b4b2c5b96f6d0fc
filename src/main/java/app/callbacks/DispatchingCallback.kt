package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.rating.RateManager

/**
 * An activity result callback whose type picks what gets the result: 2 hands the feedback screen's
 * result to the rating prompt.
 */
class DispatchingCallback(private val target: Any, private val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            2 -> (target as RateManager).feedbackResultHandler?.invoke(result)
        }
    }
}
