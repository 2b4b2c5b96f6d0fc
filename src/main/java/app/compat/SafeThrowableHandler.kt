/*
 * Attaches a suppressed exception to a cause. It calls Throwable.addSuppressed directly on SDK 19
 * or later, or when not on Android, and otherwise falls back to the superclass.
 */
package app.compat

import app.util.exception.ThrowableSuppressor

open class SafeThrowableHandler : ThrowableSuppressor() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkVersion = SdkVersion.sdkInt
        // A null level means Android was not found, so the JVM's own addSuppressed is used.
        if (sdkVersion == null || sdkVersion >= 19) {
            cause.addSuppressed(exception)
            return
        }
        super.addSuppressed(cause, exception)
    }

    // Android SDK level read by reflection; null when not running on Android
    internal object SdkVersion {
        val sdkInt: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val value = versionClass.getField("SDK_INT").get(null)
            value as? Int
        } catch (throwable: Throwable) {
            null
        }
            ?.takeIf { it > 0 }
    }
}
