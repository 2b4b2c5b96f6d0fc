package app.anim

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressFilterTest {

    @Test
    fun percentLandsInTheValueTheShaderReads() {
        // Gamma runs from 0.2 to 3.2: half way is 1.7, and finish hands it to the filter's field.
        val bounce = BounceAnimation()
        bounce.setProgress(50f)
        assertEquals(1.7f, bounce.bounce, 1e-5f)

        // A range that starts below zero maps 0 % onto its minimum.
        val shake = ShakeAnimation()
        shake.setProgress(0f)
        assertEquals(-10f, shake.shake, 1e-5f)
    }

    @Test
    fun stepCountIsCutToWholeSteps() {
        // 1 to 50 steps at 25 % is 13.25, and the filter keeps 13 levels.
        val step = StepAnimation()
        step.setProgress(25f)
        assertEquals(13, step.stepCount)
    }
}
