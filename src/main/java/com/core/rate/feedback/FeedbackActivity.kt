package com.core.rate.feedback

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.click.CutoutPaddingAction
import app.ui.click.FeedbackClickListener
import app.ui.click.ToggleSelectedAction
import feedback.FeedbackBinding

/**
 * The feedback screen that a rating below five stars opens: the user picks topics, writes a
 * message and sends it by mail; the screen then finishes with RESULT_OK.
 */
class FeedbackActivity : AppCompatActivity() {
    lateinit var binding: FeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cutout insets are known once the window is attached.
        binding.root.post { CutoutPaddingAction(this).invoke() }
        val toggle = ToggleSelectedAction()
        listOf(
            binding.featureQualityA, binding.featureQualityB, binding.crashA, binding.crashB,
            binding.bugA, binding.bugB, binding.othersA, binding.othersB
        ).forEach { topic -> topic.setOnClickListener { toggle(it) } }
        binding.ivClose.setOnClickListener { finish() }
        binding.tvSend.setOnClickListener(FeedbackClickListener(0, this, binding))
    }
}
