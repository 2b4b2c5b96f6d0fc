/*
 * Runs CollageExporter2 end to end on a free-style editor with only a background colour, no
 * stickers and an empty brush layer, then decodes the file it wrote. The exporter reports through
 * the callback: loading reports first, then a success last whose data carries the saved path, all
 * under the session id passed in. The file type follows the background: JPEG for a solid colour,
 * PNG for a transparent one.
 */
package app.export

import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Size
import app.background3.ColorModel
import app.brush.BrushView
import app.util3.NetworkError
import app.util3.StoragePaths
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import kotlinx.coroutines.runBlocking
import minebex.editor.ConfigFrameInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FreeStyleExportTest {
    /**
     * Koin's global context and AppDatabase.instance outlive a test; clearing both afterwards
     * keeps one test's setup from reaching the next.
     */
    @After fun stopKoin() { org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null }

    private fun export(background: ColorModel): Pair<File, List<ResourceData<NetworkError>>> {
        val context = RuntimeEnvironment.getApplication()
        val config = ConfigFrameInfo().apply { backgroundInfo.backgroundColor = background }
        val brush = BrushView(context)
        val reports = ArrayList<ResourceData<NetworkError>>()
        runBlocking {
            CollageExporter2().export(9L, Size(100, 150), 200f, config, emptyList(), brush, brush.getBitmap()) { reports.add(it) }
        }
        return File(reports.last().data!!.message!!) to reports
    }

    @Test
    fun rendersTheEditorAtTheChosenWidthIntoTheAlbumFolder() {
        val red = ColorModel(1, ColorModel.ColorType.NORMAL, listOf("#FF0000"), listOf(Color.RED))
        val (file, reports) = export(red)

        // Loading first, the background's step at 100 %, then success: all under the save's session.
        assertEquals(listOf(LoadingState.STATE_LOADING, LoadingState.STATE_LOADING, LoadingState.STATE_SUCCESS), reports.map { it.status })
        // With no stickers the background is the only counted step, so its single report reads 1
        // of 1, which is 100 %.
        assertEquals(100, reports[1].progress)
        assertEquals(listOf(9L), reports.map { it.sessionId }.distinct())
        assertEquals(File(StoragePaths.photoGridDir), file.parentFile)
        assertTrue(file.name.endsWith(".jpg"))
        val saved = BitmapFactory.decodeFile(file.path)
        // The editor is 100 x 150 and the chosen width is 200, a factor of 2, so the image is 200
        // x 300 and its centre pixel is 100, 150.
        assertEquals(200 to 300, saved.width to saved.height)
        // JPEG is lossy: red within a few steps.
        val pixel = saved.getPixel(100, 150)
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16)
    }

    @Test
    fun aTransparentBackgroundIsSavedAsPng() {
        val clear = ColorModel(2, ColorModel.ColorType.TRANSPARENT, listOf("#00000000"), listOf(Color.TRANSPARENT))
        val (file, _) = export(clear)

        // JPEG has no alpha channel, so a transparent background needs PNG to stay clear.
        assertTrue(file.name.endsWith(".png"))
        assertEquals(Color.TRANSPARENT, BitmapFactory.decodeFile(file.path).getPixel(100, 150))
    }
}
