package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.ui.main.MainActivity
import com.valdaza.minebex.ui.splash.SplashActivity
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * server from stubs/ running, handing on as the app does (Language on a first run, where Français
 * and Done open the main screen; a second start goes straight to it). Saves a PNG of each screen
 * under target/screens/ and prints the screens reached. Run: mvn -q test -Dtest=AppStartTest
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
            val list = language.findViewById<RecyclerView>(R.id.recycler_view)!!
            (0 until list.childCount).map { list.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.name_text)?.text == "Français" }.performClick()
            done.performClick()
            val main = follow(language)
            waitFor { (main as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "MainFragment" && it.isResumed } }
            shoot(main, main.javaClass.simpleName)
            println("screens reached: " + reached.joinToString(" -> "))
            assertEquals(listOf("SplashActivity", "LanguageActivity", "MainActivity"), reached)
            assertTrue(language.isFinishing)
            // The choice is stored and applied.
            assertEquals("fr", SharedPrefs.getInstance().getValueOrDefault("", String::class.java, "KEY_LANGUAGE"))
            assertEquals("fr", main.resources.configuration.locales[0].language)

            // A second start: the splash goes straight to the main screen.
            // (The first splash's consent path and its ad path each asked for the language screen.)
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            val next = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            println("second start: SplashActivity -> " + next.component!!.shortClassName.substringAfterLast('.'))
            assertEquals(MainActivity::class.java.name, next.component!!.className)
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
