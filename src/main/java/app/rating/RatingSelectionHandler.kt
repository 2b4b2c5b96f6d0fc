package app.rating

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.core.content.edit
import ads.fragment.BaseActivity
import com.core.rate.feedback.FeedbackActivity
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Called with the chosen rating. A rating of 5 goes to in-app review or the store page. Any other
 * rating opens the feedback screen.
 */
class RatingSelectionHandler(
    private val onRated: (Int) -> Unit,
    context: BaseActivity,
    private val inAppReviewEnabled: Boolean,
    private val owner: RateManager,
    private val onShowThanks: () -> Boolean,
    ) : (Int) -> Unit {
    private val context: ComponentActivity = context

    override fun invoke(rating: Int) {
        // onRated runs first for every rating.
        onRated(rating)
        if (rating == 5) {
            val sharedPrefs = context.getSharedPreferences("RateInApp", Context.MODE_PRIVATE)
            // In-app review needs both the enabled switch and the "rate_in_app" flag. Otherwise
            // the store page opens.
            if (inAppReviewEnabled && sharedPrefs.getBoolean("rate_in_app", false)) {
                val applicationContext = context.applicationContext ?: context

                val managerInst = ReviewManagerFactory.create(applicationContext)
                val requestFlow = managerInst.requestReviewFlow()


                requestFlow.addOnCompleteListener { request ->
                    if (request.isSuccessful) {
                        // We can get the ReviewInfo object
                        val reviewInfo = request.result
                        val flow = managerInst.launchReviewFlow(context, reviewInfo)
                        flow.addOnCompleteListener { _ ->
                            // The flow has finished. The API does not indicate whether the user
                            // reviewed or not, or even whether the review dialog was shown. Thus, no
                            // matter the result, we continue our app flow.
                            sharedPrefs.edit {
                                // The flag is cleared whatever the outcome, so later 5-star
                                // ratings open the store page instead.
                                putBoolean("rate_in_app", false)
                            }

                        }
                    } else {
                        // The review flow could not be requested; fall back to the store page.
                        PlayStoreOpener.open(context)


                    }
                }
            } else {
                PlayStoreOpener.open(context)

            }

        } else {
            // This stays false until RateLifecycleCallbacks sees a non-feedback activity resume.
            owner.isResumed=false
            val resultHandler = FeedbackResultHandler(onShowThanks, owner)

            // The result handler is stored on owner before launch so the result can reach it. A
            // missing launcher throws.
            owner.launcher?.let {
                owner.feedbackResultHandler=resultHandler
                it.launch(Intent(
                    context,
                    FeedbackActivity::class.java
                ))
            } ?: throw RuntimeException(
                "Please call create() first before showFeedback(), " +
                        "call create() in onCreate() of Activity"
            )


        }
    }
}
