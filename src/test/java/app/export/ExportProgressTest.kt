package app.export

import app.util3.NetworkError
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test

class ExportProgressTest {
    @Test
    fun everyDrawingStepAdvancesOnePercentageOfTheSaveSession() {
        // An export of 4 counted steps: the background and two stickers report through one kind of
        // reporter, the brush layer through another; all share the counter and the total.
        val reports = ArrayList<ResourceData<NetworkError>>()
        val counter = Ref.IntRef()
        val total = Ref.IntRef().apply { element = 4 }
        val sticker = ExportProgressReporter3(counter, { reports.add(it) }, total, 77L)
        val brush = ProgressReporter(counter, { reports.add(it) }, total, 77L)

        sticker()
        sticker()
        sticker()
        brush()

        assertEquals(listOf(25, 50, 75, 100), reports.map { it.progress })
        assertEquals(listOf(77L), reports.map { it.sessionId }.distinct())
        assertEquals(listOf(LoadingState.STATE_LOADING), reports.map { it.status }.distinct())
    }
}
