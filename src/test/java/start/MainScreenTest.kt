/*
 * Drives the app under Robolectric against the local ContentServer. In the first test the splash
 * goes straight to the main screen, whose home lists fill from the server. In the second test the
 * server is offline when the frame catalogue opens, then it is restarted on the same port and a
 * tap on retry loads the frames. APIClient.baseUrl, InternetCheckTask.address, Koin and
 * AppDatabase.instance are process-wide. Each test sets what it needs, and the cleanup puts back
 * what later tests depend on.
 */
package start

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util3.InternetCheckTask
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.ui.main.MainActivity
import com.valdaza.minebex.ui.main.MainFragment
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
import java.net.URI
import java.time.Duration

/** A later run: the splash opens the main screen directly, which shows the server's home sections. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Koin and the database singleton outlive a test in the same process. Clearing them lets the
     * next test's activities start Koin and open the database afresh, since Koin refuses to start
     * twice.
     */
    @After
    fun stopKoin() {
        org.koin.core.context.stopKoin()
        AppDatabase.instance = null
    }

    /**
     * Each round advances the main looper's clock by 100 ms, returns the first non-null value, and
     * sleeps 20 ms so background threads such as network calls can progress. 600 rounds give 60 s
     * of looper time before it fails.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result")
    }

    @Test
    fun aLaterRunGoesFromTheSplashStraightToTheMainScreenWithTheHomeSections() {
        val server = ContentServer.start()
        // This is set before any activity is built, so every request goes to the local server.
        APIClient.baseUrl = server.url
        try {
            // The language was chosen on an earlier run.
            SharedPrefs.getInstance().putValue(false, "KEY_FIRST_LANGUAGE")
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // The splash does not open the next screen itself under Robolectric; its start request
            // is read from the application's shadow.
            val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            assertEquals(MainActivity::class.java.name, intent.component!!.className)

            // The recorded intent is passed on, so MainActivity sees the same extras the splash
            // sent.
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            // single() fails unless exactly one MainFragment is attached.
            val home = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single().binding
            // The server's home: 4 background and 3 sticker categories, then the see-more row.
            waitFor { home.rcvHome.takeIf { it.adapter!!.itemCount == 8 && it.childCount == 8 } }
            // With no banner the bar below it takes no room: the tiles show, and the collage
            // materials and frames draw their rows.
            assertEquals(0, home.bgNavigationBar.height)
            // getGlobalVisibleRect is true only if some part of the grid lies on screen.
            assertTrue(home.lnGrid.getGlobalVisibleRect(Rect()))
            assertTrue(home.rcvCollage.childCount > 0 && home.rcvFrame.childCount > 0)
        } finally {
            // Cleared so no later test keeps talking to this server after it stops.
            APIClient.baseUrl = null
            server.stop()
        }
    }

    @Test
    fun theFrameCatalogueOfflineShowsItsRetryWordsAndRetryListsTheFramesOnceTheServerIsBack() {
        val app = RuntimeEnvironment.getApplication()
        // Starting and then stopping gives a URL whose port no longer answers, so every request
        // fails as if offline.
        val stopped = ContentServer.start().also { it.stop() }
        APIClient.baseUrl = stopped.url
        // The connectivity check is pointed at the same dead address, so it fails too.
        InternetCheckTask.address = stopped.url
        SharedPrefs.getInstance().putValue(false, "KEY_FIRST_LANGUAGE")
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        // Built directly, skipping the splash; the preference above keeps the language screen
        // away.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the frames' see-all link is shown, then taps it.
        waitFor { main.findViewById<View>(R.id.tv_frame_see_all)?.takeIf { it.isShown } }.performClick()
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        // The catalogue's class is taken from the intent, so the test follows whatever screen the
        // link opens.
        val catalogue = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()

        val retry = waitFor { catalogue.findViewById<TextView>(R.id.tv_retry)?.takeIf { it.isShown } }
        assertEquals(app.getString(R.string.tap_to_retry), retry.text.toString())
        // The same port makes the URL already held by APIClient reach the new server.
        val server = ContentServer.start(URI(stopped.url).port)
        try {
            retry.performClick()
            // The list gaining children shows that the retry fetched frames from the restarted
            // server.
            waitFor { catalogue.findViewById<RecyclerView>(R.id.list_view)?.takeIf { it.childCount > 0 } }
        } finally {
            APIClient.baseUrl = null
            server.stop()
        }
    }
}
