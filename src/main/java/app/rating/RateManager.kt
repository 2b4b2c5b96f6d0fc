package app.rating

import ads.fragment.BaseActivity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

/**
 * The rating prompt: the five-star dialog, then in-app review or the store page for five stars and
 * the feedback screen for fewer, and the thanks sheet once feedback was sent.
 */
class RateManager {
    /**
     * Launches the feedback screen; the settings screen and each editor
     * (BaseEditImageFragment.onCreateView) register it.
     */
    var launcher: ActivityResultLauncher<Intent>? = null

    /** Gets the feedback screen's result through the launcher's callback. */
    var feedbackResultHandler: ((ActivityResult) -> Unit)? = null

    /** False from the feedback screen's launch until a screen of the app resumes again. */
    var isResumed: Boolean = false

    /** Feedback was sent while no screen was resumed: the thanks sheet shows on the next resume. */
    var pendingThanks: Boolean = false

    /** Whether an app-open ad may show on return: not while coming back from the feedback screen. */
    val enabled: Boolean
        get() = isResumed

    /**
     * onShow runs once the dialog is up, onRated with the chosen rating (1 to 5), onIgnore when the
     * dialog is closed without one.
     */
    fun showRateDialog(
        activity: BaseActivity,
        onShow: () -> Unit,
        onRated: (Int) -> Unit,
        onIgnore: () -> Unit,
        inAppReview: Boolean
    ) {
        val dialog = RatingDialog(activity)
        dialog.onRated = RatingSelectionHandler(onRated, activity, inAppReview, this) { showThanks(activity) }
        dialog.onDismissed = IgnoreRateAction(onIgnore)
        dialog.show()
        onShow()
    }

    /** The settings screen's feedback entry goes through the same dialog. */
    fun showFeedbackDialog(
        activity: BaseActivity,
        onShow: () -> Unit,
        onRated: (Int) -> Unit,
        onIgnore: () -> Unit,
        inAppReview: Boolean
    ) = showRateDialog(activity, onShow, onRated, onIgnore, inAppReview)

    /** Shows the thanks sheet now if the app is on screen; false leaves it for the next resume. */
    private fun showThanks(activity: BaseActivity): Boolean {
        if (!isResumed) return false
        ActionSheetFragment().show(activity.supportFragmentManager, "thanks")
        return true
    }

    companion object {
        @JvmStatic
        val instance = RateManager()
    }
}
