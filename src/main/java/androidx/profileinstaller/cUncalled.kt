/*
 * Dispatches one action picked by the integer code a, casting the untyped arguments d and g to
 * whatever that branch needs. Codes 0 to 2 hand the pair to static helpers, 3 adds a callback to a
 * queue, 4 and 5 run a Runnable, and 6 to 10 pass g to a single call on d. Any other code,
 * negative ones included, shows a reward ad on the Activity in g.
 */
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

/*
 * The branches of c.run that nothing in the app starts (only the frame preview's branch 11 is
 * posted, by the image picker): copies of ProfileInstaller, Room, WindowManager, Play split
 * install, Firebase and ad internals under renamed names. Kept out of the build.
 */
@Suppress("UNCHECKED_CAST")
internal fun cUncalled(a: Int, d: Any?, g: Any?) {
        // The casts are only checked at run time, so if d or g has a different type than its
        // branch expects, that branch throws ClassCastException.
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
                // While the lock is held, no other code synchronized on the same queue can set
                // values between the null check and the add. A null values means the callback
                // waits in pending; otherwise the result of its get() is added at once.
                synchronized(queue) {
                    // Values are resolved right away once the queue has been resolved
                    val values = queue.values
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
                // The priority and policy are set on the calling thread and are not restored after
                // run(), so later work on that thread keeps them.
                Process.setThreadPriority(task.threadPriority)
                val policy = task.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            5 -> {
                val runnable = d as Runnable
                val completer = g as FutureHolder.Completer
                // Only an Exception is routed into the future, and the cast to CompleterImpl
                // throws for any other completer type.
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
            else -> (d as RewardAdLoader).show(g as Activity)
        }
}
