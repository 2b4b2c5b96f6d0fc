/*
 * Runs one of two unrelated jobs from one Runnable, casting the untyped owner and arguments back
 * according to taskType, so they must match the chosen branch or run() fails with
 * ClassCastException before any work. Type 0 writes the holder's metadata as JSON to a per-id
 * "user-data" file, then hands a non-empty map and list to the repository. Any other type records
 * the CHECK_GDPR preference, wraps both callbacks in a ConsentCallback and, on the main thread,
 * either posts one of several runnables to the handler, starts a retry request or shows the loaded
 * form.
 */
package app.consent

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.consent2.ConsentCallback
import app.consent2.ConsentManager
import app.evvoza.FrameTemplateRepository
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import o1.A_2
import o1.B_2
import o1.C_2
import o1.D_2
import o1.F_2
import o1.H0_2
import o1.I0_2
import o1.J0_2
import o1.O0_2
import o1.S0_2
import o1.j0_2

/**
 * Runs one of two tasks chosen by [taskType]: 0 writes the stored user data to a file,
 * any other value handles the consent form for an activity.
 */
class ConsentTask(
    val owner: Any?,  // Could be ConsentManager or UserMetadataHolder
    val firstArg: Any?,  // Could be Activity or String
    val secondArg: Any?,  // Could be onCanShowAds or Map<String, String?>
    val thirdArg: Any?,  // Could be onDisableAds or List<String>
    val taskType: Int
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            0 -> {
                val holder = owner as UserMetadataHolder
                val id = firstArg as String
                val map = secondArg as Map<String, String?>
                val list = thirdArg as List<String>
                val userMetadata = holder.metadata.reference
                val repository: FrameTemplateRepository = holder.repository
                // With no metadata the file write is skipped, but the map and list below are still
                // stored.
                if (userMetadata != null) {
                    val userMetadata2 = holder.metadata.reference
                    val file: File = repository.a.b(id, "user-data")
                    var bufferedWriter: BufferedWriter? = null
                    try {
                        val jsonStr: String = JsonEncoder(userMetadata2).toString()
                        // The writer is opened inside the try, so a failure to open the file is
                        // caught and logged the same way as a serialization error.
                        val outbound: BufferedWriter = BufferedWriter(
                            OutputStreamWriter(
                                FileOutputStream(file),
                                FrameTemplateRepository.b
                            )
                        )
                        // bufferedWriter stays null when opening throws, and that null is what the
                        // finally block passes on.
                        bufferedWriter = outbound
                        outbound.write(jsonStr)
                        outbound.flush()
                    } catch (e: Exception) {
                        // The error is logged and not rethrown, so the map and list are still
                        // stored after a failed write.
                        N1.e_2.c.f("Error serializing user metadata.", e)
                    } finally {
                        Q1.g_2.b(bufferedWriter, "Failed to close user metadata file.")
                    }
                }
                if (!map.isEmpty()) {
                    repository.g(id, map, false)
                }
                if (!list.isEmpty()) {
                    repository.h(id, list)
                }
            }
            else -> {
                val consentManager = owner as ConsentManager
                val activity = firstArg as Activity
                val onCanShowAds = secondArg as () -> Unit
                val onDisableAds = thirdArg as () -> Unit
                // The flag is written before the thread check, so it stays set even when that
                // check throws.
                consentManager.preferences.sharedPreferences.edit().putBoolean("CHECK_GDPR", true).apply()
                val consentCallback = ConsentCallback(consentManager, onCanShowAds, onDisableAds)
                val provider = o1.a_2.a(activity)
                val formLoader: F_2 = provider.c()
                val handler: Handler = j0_2.a
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw IllegalStateException("Method must be call on main thread.")
                }
                val consentInfo: J0_2? = o1.a_2.a(activity).b()
                if (consentInfo == null) {
                    // With no consent info the callback is only posted through A_2.
                    handler.post(A_2(consentCallback))
                } else if (consentInfo.c.c.get() == null && consentInfo.a() != y1.e_2.NOT_REQUIRED) {
                    handler.post(B_2(consentCallback))
                    if (consentInfo.b()) {
                        // The flag g is read and written only while holding consentInfo.e.
                        val retryRunning = synchronized(consentInfo.e) {
                            consentInfo.g
                        }
                        if (!retryRunning) {
                            synchronized(consentInfo.e) {
                                consentInfo.g = true
                            }
                            val requestParameters = consentInfo.h
                            val successListener = H0_2(consentInfo)
                            val failureListener = I0_2(consentInfo)
                            val requestWorker: S0_2 = consentInfo.b
                            val requestTask =
                                O0_2(requestWorker, activity, requestParameters, successListener, failureListener)
                            // The request runs on requestWorker.c, and the return skips the
                            // warning below.
                            requestWorker.c.execute(requestTask)
                            return
                        }
                    }
                    // Reached when b() is false or a retry is already running; the warning reports
                    // both values.
                    val updateCalled = consentInfo.b()
                    val retryInProgress = synchronized(consentInfo.e) {
                        consentInfo.g
                    }
                    Log.w(
                        "UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled +
                            ", retryRequestIsInProgress=" + retryInProgress
                    )
                } else if (consentInfo.a() == y1.e_2.NOT_REQUIRED) {
                    handler.post(C_2(consentCallback))
                } else {
                    // When no form has been stored in formLoader.d, D_2 is posted instead of
                    // showing one.
                    val consentForm: y1.b_2? = formLoader.d.get() as y1.b_2?
                    if (consentForm == null) {
                        handler.post(D_2(consentCallback))
                    } else {
                        consentForm.a(activity, consentCallback)
                        // After the form is shown, formLoader.a() runs on the formLoader.b
                        // executor.
                        formLoader.b.execute { formLoader.a() }
                    }
                }
            }
        }
    }
}
