package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.ui.splash.SplashActivity
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start: MyApplication from the manifest, then the launcher SplashActivity with the content
 * server from stubs/ running, handing on as the app does (Language on a first run, where Done
 * opens the main screen). Saves a PNG of each screen under target/screens/ and prints the screens
 * reached. Run: mvn -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    private val reached = mutableListOf<String>()

    @After
    fun stopKoin() {
        org.koin.core.context.stopKoin()
        AppDatabase.instance = null
    }

    @Test
    fun aFirstRunGoesFromTheSplashThroughTheLanguageScreenToTheMainScreen() {
        val server = ContentServer.start()
        APIClient.baseUrl = server.url
        app.util3.InternetCheckTask.address = server.url
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            shoot(splash, "SplashActivity")
            val language = follow(splash)
            // Done: the language list binding's ivDone, the layout's rate_button.
            val done = waitFor { language.findViewById<View>(R.id.rate_button)?.takeIf { it.isShown } }
            shoot(language, language.javaClass.simpleName)
            done.performClick()
            val main = waitFor {
                (language as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "MainFragment" && it.isResumed }
            }
            shoot(language, main.javaClass.simpleName)
            println("screens reached: " + reached.joinToString(" -> "))
            assertEquals(listOf("SplashActivity", "LanguageActivity", "MainFragment"), reached)
        } finally {
            server.stop()
        }
    }

    /** Waits for the activity that [from] starts, and starts it as the system would. */
    private fun follow(from: Activity): Activity {
        val intent: Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper (and its clock) and lets background work go on until [get] gives a value. */
    private fun <T> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the app went no further than " + reached.joinToString(" -> "))
    }

    private fun shoot(activity: Activity, name: String) {
        reached += name
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        FileOutputStream(File(dir, "${reached.size}-$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
