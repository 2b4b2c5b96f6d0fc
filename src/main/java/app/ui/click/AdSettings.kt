package app.ui.click

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Environment
import android.os.StatFs

/** Facts about the app and the device that a feedback mail carries. */
object AdSettings {
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getDeviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** Screen size in pixels, e.g. "1080x1920". */
    fun getResolution(): String {
        val metrics = Resources.getSystem().displayMetrics
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }

    /** Storage and memory, in MB, under the names the mail prints them with. */
    fun getDeviceInfo(context: Context): Map<String, String> {
        val stat = StatFs(Environment.getDataDirectory().path)
        val memory = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        val mb = 1024L * 1024L
        return mapOf(
            "Total Storage" to "${stat.totalBytes / mb} MB",
            "Free Storage" to "${stat.availableBytes / mb} MB",
            "Total RAM" to "${memory.totalMem / mb} MB",
            "Free RAM" to "${memory.availMem / mb} MB",
            "Low Memory" to memory.lowMemory.toString()
        )
    }
}
