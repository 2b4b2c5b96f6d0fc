/*
 * Shares a small file from the app's files folder through ShareViaChooser and checks the chooser
 * it starts. The wrapped send intent must carry the app name as its subject and a content Uri
 * whose authority is the package name.
 */
package com.valdaza.minebex.ui.share

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.valdaza.minebex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareViaChooserTest {
    @Test
    fun sharesTheImageThroughTheFileProviderUnderTheAppName() {
        val app = RuntimeEnvironment.getApplication()
        // Any content will do, since the test checks only the intents, not the shared bytes.
        val image = File(app.filesDir, "collage.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        ShareViaChooser(app).invoke(image.path)

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT))
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertEquals(app.packageName, uri.authority)
    }
}
