/*
 * Stores rate_in_app as true in SharedPreferences once the review flow task completes, whether it
 * succeeded or failed.
 */
package app.rating

import android.content.SharedPreferences
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class RateInAppListener(private val sharedPreferences: SharedPreferences) : OnCompleteListener<Void?> {
    override fun onComplete(flowTask: Task<Void?>) {
        sharedPreferences.edit().putBoolean("rate_in_app", true).apply()
    }
}
