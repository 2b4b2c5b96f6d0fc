package androidx.profileinstaller

import app.adconfig.RemoteConfigFetcher
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Process
import android.os.StrictMode
import android.view.Gravity
import android.widget.FrameLayout
import androidx.room.QueryInterceptorDatabase
import androidx.window.embedding.ExtensionEmbeddingBackend
import callback.AlbumPickCallback
import callbacks.CallbackQueue
import concurrent.FutureHolder
import concurrent.PriorityTask
import frame.FrameItem
import app.image.BitmapUtils
import app.imagepicker.ImageDraraLioFragment
import app.imagepicker.ImagePickerFragment2
import remoteconfig.FirebaseConfigLoader
import request.ConfigRequest
import app.reward.RewardAdLoader
import split.SplitRequest
import split.SplitUpdater

/**
 * Runs one of several deferred calls, chosen by [a], on the objects [d] and [g].
 */
class c(@JvmField val a: Int, @JvmField val d: Any?, @JvmField val g: Any?) :
    Runnable {
    /**
     * Needed for the generic Pair and function-type casts below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts d and g to the types it expects, and a mismatched pair throws
        // ClassCastException. Any value of a without its own branch falls to the reward-ad branch.
        when (a) {
            // ProfileInstaller
            0 -> ProfileInstallerInitializer.a(d as ProfileInstallerInitializer, g as Context)
            // QueryInterceptorDatabase
            1 -> QueryInterceptorDatabase.a(d as QueryInterceptorDatabase, g as String)
            // ExtensionEmbeddingBackend
            2 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                d as ExtensionEmbeddingBackend.SplitListenerWrapper,
                g as List<*>
            )
            //CallbackQueue
            3 -> {
                val queue = d as CallbackQueue
                val callback = g as AlbumPickCallback
                // The null check and the add run under one lock on the queue, so other code that
                // synchronizes on it can't interleave between them.
                synchronized(queue) {
                    // Values are resolved right away once the queue has been resolved
                    val values = queue.values
                    // While values is null the callback waits in pending. Otherwise its result is
                    // appended at once.
                    if (values == null) {
                        queue.pending.add(callback)
                    } else {
                        values.add(callback.get())
                    }
                }
            }
            //PriorityTask
            4 -> {
                val task = d as PriorityTask
                val runnable = g as Runnable
                // Priority and policy are set on the thread that runs this, before the wrapped
                // runnable. They stay set after it returns.
                Process.setThreadPriority(task.threadPriority)
                val policy = task.threadPolicy
                // A null policy leaves the thread's current StrictMode policy.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            5 -> {
                val runnable = d as Runnable
                val completer = g as FutureHolder.Completer
                // Exceptions go to the completer's future instead of propagating. Errors are not
                // caught.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (completer as FutureHolder.CompleterImpl).future.setException(e)
                }
            }
            6 -> (d as FirebaseConfigLoader).load(g as ConfigRequest)
            7 -> (d as SplitUpdater).update(g as SplitRequest)
            8 -> (d as RemoteConfigFetcher).fetchConfig(g as () -> Unit)
            9 -> (d as BitmapUtils.LoadCallback).onFailure(g as String)
            10 -> (d as ImagePickerFragment2).getTitleView().setText(g as String)
            11 -> {
                val pair = d as Pair<FrameItem, Bitmap>
                val fragment = g as ImageDraraLioFragment
                val bitmap = pair.second
                val frame = pair.first
                // Width 1 is replaced below, once the scale is known.
                val params = FrameLayout.LayoutParams(1, FrameLayout.LayoutParams.MATCH_PARENT)
                params.gravity = Gravity.CENTER
                // Scale the frame to the container height, keeping the bitmap's aspect ratio
                val scale = fragment.binding.frameContainer.height.toFloat() / bitmap.height
                params.width = (bitmap.width * scale).toInt()
                params.height = fragment.binding.frameContainer.height
                fragment.frameView.setupFrame(params.width, params.height, frame, bitmap)
                fragment.binding.frameContainer.addView(fragment.frameView, params)
            }
            else -> (d as RewardAdLoader).show(g as Activity)
        }

    }
}
