/*
 * Lets one object serve as both a task continuation and a download progress listener. As a
 * continuation it casts source and param and hands the finished task to source. As a progress
 * listener it turns byte counts into a percent, marks the FontWrap as downloading and posts a
 * loading state. The type set at construction picks which view model gets progress: 1 goes to the
 * font shop LiveData, any other value to the text font download result.
 */
package app.callback2

import app.download.FontWrap
import com.downloader.OnProgressListener
import com.downloader.Progress
import app.fonts.state.TextFontViewModel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.c
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.font.FontShopViewModel

class CallbackAdapter(
    private val type: Int,
    private val source: Any?,
    private val param: Any?
) : Continuation<Any?, Any?>, OnProgressListener {

    override fun then(task: Task<Any?>): Any? {
        // The type field is ignored here; param may be null because its cast is nullable, but a
        // non-null param or a source of the wrong type throws ClassCastException.
        return (source as c).b(0L, task, param as Map<String, String>?)
    }

    override fun onProgress(snapshot: Progress) {
        when (type) {
            1 -> {
                val vm = source as FontShopViewModel
                val fontWrap = param as FontWrap
                // Percent of bytes received, e.g. 512 of 2048 gives 25. A totalBytes of 0 means the
                // size is unknown, and progress stays 0.
                val progress = if (snapshot.totalBytes > 0) ((snapshot.currentBytes.toFloat() / snapshot.totalBytes) * 100).toInt() else 0
                fontWrap.downloadProgress = progress
                fontWrap.isDownloading = true
                // postValue is used because the listener's calls may come from a thread other than
                // the main one.
                vm.fontItemLiveData.postValue(ResourceData.loading(fontWrap))
            }
            else -> {
                // Every type other than 1 ends up here, not only 2.
                val vm = source as TextFontViewModel
                val fontWrap = param as FontWrap
                val progress = if (snapshot.totalBytes > 0) ((snapshot.currentBytes.toFloat() / snapshot.totalBytes) * 100).toInt() else 0
                fontWrap.downloadProgress = progress
                fontWrap.isDownloading = true
                vm.downloadResult.postValue(ResourceData.loading(fontWrap))
            }
        }
    }
}
