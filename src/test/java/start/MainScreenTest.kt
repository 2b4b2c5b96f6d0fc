package start

import android.app.Activity
import android.os.Looper
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.ui.main.MainActivity
import com.valdaza.minebex.ui.main.MainFragment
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
import java.time.Duration

/** A later run: the splash opens the main screen directly, which shows the server's home sections. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @After
    fun stopKoin() {
        org.koin.core.context.stopKoin()
        AppDatabase.instance = null
    }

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
        APIClient.baseUrl = server.url
        try {
            // The language was chosen on an earlier run.
            SharedPrefs.getInstance().putValue(false, "KEY_FIRST_LANGUAGE")
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            assertEquals(MainActivity::class.java.name, intent.component!!.className)

            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val home = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single().binding.rcvHome
            // The server's home: 4 background and 3 sticker categories, then the see-more row.
            waitFor { home.adapter!!.itemCount.takeIf { it == 8 } }
        } finally {
            APIClient.baseUrl = null
            server.stop()
        }
    }
}
