/*
 * Logs every activity lifecycle event in the application by class name. Only resume does real
 * work. When any activity other than FeedbackActivity resumes, it marks RateManager as resumed. If
 * thanks were deferred, it also shows ActionSheetFragment on that activity and clears the flag, so
 * the thanks appear once.
 */
package app.rating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.core.rate.feedback.FeedbackActivity

class RateLifecycleCallbacks(
    private val owner: RateManager,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.e("RateInApp", "onActivityCreated: ${activity::class.java.simpleName}")

    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.e("RateInApp", "onActivityDestroyed: ${activity::class.java.simpleName}")
    }

    override fun onActivityPaused(activity: Activity) {
        Log.e("RateInApp", "onActivityPaused: ${activity::class.java.simpleName}")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.e("RateInApp", "onActivityResumed: ${activity::class.java.simpleName}")
        // Resuming FeedbackActivity itself changes nothing, so neither isResumed nor the thanks
        // sheet is touched while the form is on screen.
        if (activity !is FeedbackActivity) {
            owner.isResumed = true

            // Showing the sheet needs supportFragmentManager. A resumed non-AppCompat activity
            // therefore leaves pendingThanks set until an AppCompat activity resumes.
            if (owner.pendingThanks && activity is AppCompatActivity) {
                ActionSheetFragment().show(activity.supportFragmentManager, "thanks")
                owner.pendingThanks = false
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.e("RateInApp", "onActivitySaveInstanceState: ${activity::class.java.simpleName}")
    }

    override fun onActivityStarted(activity: Activity) {
        Log.e("RateInApp", "onActivityStarted: ${activity::class.java.simpleName}")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.e("RateInApp", "onActivityStopped: ${activity::class.java.simpleName}")

    }
}
