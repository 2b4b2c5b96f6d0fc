/*
 * A click listener with two branches. Action 0 turns the feedback form into an email and then
 * closes the activity; any other action expands or collapses a toggle row. The send branch reads
 * the text and category selections and builds a subject and a body carrying app and device
 * details. It then opens a chooser offering one intent for each app that handles mailto. All of
 * that runs inside runCatching, so any failure is only printed and the activity still finishes.
 * The toggle branch flips the row's selected flag, rotates its arrow and shows or hides its
 * content through a ConstraintSet.
 */
package app.ui.click

import feedback.FeedbackBinding
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import android.animation.ObjectAnimator
import com.core.rate.feedback.FeedbackActivity
import toggle.ToggleAdapter
import toggle.ToggleState

class FeedbackClickListener(
    @JvmField
    val action: Int,
    @JvmField
    val target: Any,
    @JvmField
    val extra: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                val activity = target as FeedbackActivity
                val feedbackActivity = activity
                val binding = extra as FeedbackBinding
                val result = runCatching {
                    // Each category counts as chosen when either of its two views, A or B, is
                    // selected.
                    val feedbackData = FeedbackData(
                        binding.contentEdit.text.toString(),
                        binding.featureQualityA.isSelected || binding.featureQualityB.isSelected,
                        binding.crashA.isSelected || binding.crashB.isSelected,
                        binding.bugA.isSelected || binding.bugB.isSelected,
                        binding.othersA.isSelected || binding.othersB.isSelected
                    )
                    // The recipient comes from a string resource and becomes the single
                    // EXTRA_EMAIL entry.
                    val emailAddress = feedbackActivity.getString(2131886216)
                    val packageManager = feedbackActivity.packageManager
                    val applicationInfo = feedbackActivity.applicationInfo
                    val i = applicationInfo.labelRes
                    // labelRes is 0 when the application label is not a string resource, in which
                    // case a fixed fallback name is used.
                    val appName = if (i != 0) feedbackActivity.getString(i) else "Unknown App Name"
                    val versionName = AdSettings.getVersionName(feedbackActivity)
                    // For example, app name "Editor" and version "1.2" give "<prefix> Editor
                    // v1.2", where the prefix is another string resource.
                    val emailSubject = String.format(
                        "%s %s v%s",
                        feedbackActivity.getString(2131886231),
                        appName,
                        AdSettings.getVersionName(feedbackActivity)
                    )
                    val contentBuilder = StringBuilder()
                    // Tags follow a fixed order, each followed by a space; choosing crash and bug
                    // gives "#Crash #Bug ".
                    if (feedbackData.featureQuality) {
                        contentBuilder.append("#Feature quality ")
                    }
                    if (feedbackData.crash) {
                        contentBuilder.append("#Crash ")
                    }
                    if (feedbackData.bug) {
                        contentBuilder.append("#Bug ")
                    }
                    if (feedbackData.others) {
                        contentBuilder.append("#Others ")
                    }

                    // The body is laid out as tags, a blank line, the user's text, three blank
                    // lines, the app name and version, and then one line per device detail.
                    contentBuilder.append("\n\n")
                    contentBuilder.append(feedbackData.content)
                    contentBuilder.append("\n\n\n\n")
                    contentBuilder.append(appName)
                    contentBuilder.append(" v")
                    contentBuilder.append(versionName)
                    contentBuilder.append("\n\nDevice Model: ")
                    contentBuilder.append(AdSettings.getDeviceModel())
                    contentBuilder.append("\nAndroid Version: ")
                    contentBuilder.append(Build.VERSION.RELEASE)
                    contentBuilder.append("\nResolution: ")
                    contentBuilder.append(AdSettings.getResolution())
                    contentBuilder.append("\nTotal Storage: ")
                    // deviceInfo is a map read by key, and toString on an absent key writes the
                    // text "null" into the body.
                    val deviceInfo = AdSettings.getDeviceInfo(feedbackActivity)
                    contentBuilder.append(deviceInfo["Total Storage"].toString())
                    contentBuilder.append("\nFree Storage: ")
                    contentBuilder.append(deviceInfo["Free Storage"].toString())
                    contentBuilder.append("\nTotal RAM: ")
                    contentBuilder.append(deviceInfo["Total RAM"].toString())
                    contentBuilder.append("\nFree RAM: ")
                    contentBuilder.append(deviceInfo["Free RAM"].toString())
                    contentBuilder.append("\nLow Memory: ")
                    contentBuilder.append(deviceInfo["Low Memory"].toString())
                    contentBuilder.append("\n")
                    val emailContent = contentBuilder.toString()
                    val emailIntent = Intent("android.intent.action.SEND")
                    emailIntent.type = "message/rfc822"
                    emailIntent.putExtra("android.intent.extra.EMAIL", arrayOf(emailAddress))
                    emailIntent.putExtra("android.intent.extra.SUBJECT", emailSubject)
                    emailIntent.putExtra("android.intent.extra.TEXT", emailContent)
                    // Finds the activities that can handle a mailto: SENDTO intent, so that the
                    // real send intent can be offered only to mail apps.
                    val mailtoIntent = Intent("android.intent.action.SENDTO", Uri.parse("mailto:"))
                    val mailtoResolvedActivities = packageManager.queryIntentActivities(mailtoIntent, 65536)
                    val finalIntents = ArrayList<Intent>()
                    if (mailtoResolvedActivities.size > 0) {
                        val resolver = mailtoResolvedActivities.iterator()
                        while (resolver.hasNext()) {
                            val resolveInfo = resolver.next()
                            val packageName = resolveInfo.activityInfo.packageName
                            val name = resolveInfo.activityInfo.name
                            // Each copy keeps the full subject, body and recipient but is pinned
                            // to one mail app's component.
                            val finalIntent = Intent(emailIntent)
                            finalIntent.setPackage(packageName)
                            finalIntent.setComponent(ComponentName(packageName, name))
                            finalIntents.add(finalIntent)
                        }
                    } else {
                        // With no mail app found, the generic send intent is the only option, so
                        // the list is never empty at removeAt(0).
                        finalIntents.add(emailIntent)
                    }

                    // The first intent becomes the chooser's target and the rest go in as
                    // INITIAL_INTENTS; three mail apps give one target plus two initial intents.
                    val firstIntent = finalIntents.removeAt(0)
                    val chooserIntent = Intent.createChooser(firstIntent, feedbackActivity.getString(2131886229))
                    chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", finalIntents.toTypedArray<Parcelable>())
                    feedbackActivity.startActivity(chooserIntent)
                }

                // Failures are only printed; the user is not told, and the code below still runs.
                result.exceptionOrNull()?.printStackTrace()
                // -1 is Activity.RESULT_OK, and it is set even when building or launching the
                // email failed.
                feedbackActivity.setResult(-1)
                feedbackActivity.finish()
            }

            else -> {
                val holder = target as ToggleState
                val state = extra as ToggleAdapter.ToggleHolder
                holder.selected = !holder.selected
                val constraintSet = ConstraintSet()
                val binding = state.binding
                // Cloning captures the container's current constraints, so applying the set at the
                // end changes only the content view's visibility.
                constraintSet.clone(binding.container)
                // Expanding rotates the arrow from 0 to 180 degrees over 100 ms. It also starts a
                // delayed ChangeBounds and Fade transition before the content becomes visible (0
                // is View.VISIBLE).
                if (holder.selected) {
                    val animator = ObjectAnimator.ofFloat(binding.arrowImage, "rotation", *floatArrayOf(0.0f, 180.0f))
                    animator.setDuration(100L)

                    val transitionSet = TransitionSet().apply {
                        setDuration(100)
                        setOrdering(1)
                        addTransition(ChangeBounds())
                        addTransition(Fade(1))
                    }

                    TransitionManager.beginDelayedTransition(binding.container, transitionSet)
                    constraintSet.setVisibility(binding.contentView.id, 0)
                    animator.start()
                } else {
                    val animator = ObjectAnimator.ofFloat(binding.arrowImage, "rotation", *floatArrayOf(180.0f, 0.0f))
                    animator.setDuration(100L)
                    constraintSet.setVisibility(binding.contentView.id, 8)
                    animator.start()
                }

                // Applying the set after beginDelayedTransition is what lets the transition
                // animate the expand.
                constraintSet.applyTo(binding.container)
            }
        }
    }
}
