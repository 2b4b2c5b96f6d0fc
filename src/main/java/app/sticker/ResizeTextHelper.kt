/*
 * Fits a TextPaint's text size to a view box and reports the measured result. The helper remembers
 * the last width, height, text and typeface. When any of them differs, it runs a three-stage
 * search: it scales the size to the box, shrinks it until the longest line fits the width, then
 * shrinks it until the total text area fits the height, with the shrinking steps stopping at 5.
 * Otherwise it only re-measures. Both paths end by calling the size callback with the total height
 * and the longest line width, except for blank text on a changed call. The paint is mutated in
 * place, so the caller's paint keeps the final size.
 */
package app.sticker

import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import app.text.StringUtils2
import app.util3.TextBounds
import app.util3.TimestampCache
import app.util3.measureTextBounds
import sticker.text.SizeCallback
import kotlin.math.min

class ResizeTextHelper {
    private val TAG = "ResizeTextHelper"
    /**
     * Inputs of the last resizing run; a call matching all four skips the size search and only
     * re-measures.
     */
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0
    private var lastText: String = ""
    private var lastTypeface: Typeface? = Typeface.DEFAULT

    /**
     * Fits the text size of [paint] so that [text1] fits into [width] x [height] and reports
     * the resulting total height and longest line width to [sizeCallback]. The size search
     * is skipped when width, height, text and typeface are unchanged since the last call.
     */
    fun autoSizeTextPaint(
        text1: String,
        width: Int,
        height: Int,
        paint: TextPaint,
        sizeCallback: SizeCallback?
    ) {
        val start = System.currentTimeMillis()

        Log.d(TAG, "autoSizeTextPaint: text1 $text1 width ${width} height ${height} ")

        if (lastWidth != width
            || lastHeight != height
            || lastText != text1
            || lastTypeface != paint.typeface
        ) {

            // Start and end indices of the longest line, reused for every width measurement below.
            val maxLineIndexRange = StickerUtils.getLongestLineRange(text1, paint)

            // The cache is updated before the blank check, so a repeated call with the same blank
            // text takes the re-measure branch and does report sizes.
            lastWidth = width
            lastHeight = height
            lastText = text1
            lastTypeface = paint.typeface

            if (StringUtils2.isBlank(text1)) return

            val bounds = TextBounds()
            var textSize = paint.textSize
            measureTextBounds(
                paint,
                text1,
                maxLineIndexRange.first.toInt(),
                maxLineIndexRange.second.toInt(),
                bounds
            )
            // Scales by the tighter of the two box ratios, then adds 1: at size 20 with bounds 100
            // by 40 in a 200 by 60 box, min(2, 1.5) gives 30, then 31.
            textSize *= min(
                width.toFloat() / bounds.width,
                height.toFloat() / bounds.height
            ) // textSize calculated from max width/height of the view
            textSize += 1
            paint.textSize = textSize
            TimestampCache.timestamps
            System.currentTimeMillis()
            TimestampCache.trace()
            measureTextBounds(
                paint,
                text1,
                maxLineIndexRange.first.toInt(),
                maxLineIndexRange.second.toInt(),
                bounds
            )
            run {
                val start = System.currentTimeMillis()
                TimestampCache.trace()
                run {
                    var exit = false
                    // Shrinks one unit at a time until the longest line is no wider than the view;
                    // at a size under 5 it clamps to 5, measures once more and stops even if the
                    // line is still too wide.
                    while (!exit) {
                        if (bounds.width > width) {
                            textSize -= 1
                            if (textSize < 5) {
                                textSize = 5F
                                exit = true
                            }
                            paint.textSize = textSize
                            measureTextBounds(
                                paint,
                                text1,
                                maxLineIndexRange.first.toInt(),
                                maxLineIndexRange.second.toInt(),
                                bounds
                            )
                        } else {
                            exit = true
                        }
                    }
                }
                TimestampCache.timestamps
                System.currentTimeMillis()
                TimestampCache.trace()
            }
            // The split lines are only counted for the log below.
            val texts = StringUtils2.splitByDelimiters(text1, arrayOf("\n"))

            run {
                run {
                    val totalHeight =
                        StickerUtils.measureTextArea(text1, paint)
                    var wasTooBigForView = false
                    // Text taller than 1.5 times the height first jumps down by the overflow
                    // ratio; only the local size changes, and the paint picks it up on the loop's
                    // first decrement: height 100, area 300 and size 30 give 10, then 9 on the
                    // paint.
                    if (height > 0 && totalHeight > height * 1.5) {
                        textSize /= (totalHeight / height)
                    } else if (height < 0) {
                        wasTooBigForView = true
                        textSize = 5F
                        paint.textSize = textSize
                    }
                    var found: Boolean = wasTooBigForView

                    var exit = found
                    while (!exit) {
                        val totalHeight = StickerUtils.measureTextArea(text1, paint)
                        // A negative height or a non-positive measured area ends the search at
                        // size 5 instead of shrinking forever.
                        if (height < 0 || totalHeight <= 0) { // prevent infinity loop
                            textSize = 5F
                            paint.textSize = textSize
                            break
                        }
                        // Fitting ends the loop through found; otherwise one unit is dropped and
                        // the area is measured again on the next pass, stopping at 5. A height of
                        // 0 always shrinks down to 5, since any positive area exceeds it.
                        if (totalHeight <= height) {
                            found = true
                            TimestampCache.timestamps
                            System.currentTimeMillis()
                            TimestampCache.trace()
                        } else {
                            textSize -= 1
                            if (textSize < 5) {
                                textSize = 5F
                                paint.textSize = textSize
                                break
                            }
                            paint.textSize = textSize
                            TimestampCache.timestamps
                            System.currentTimeMillis()
                            TimestampCache.trace()
                        }
                        exit = found
                    }
                }
                TimestampCache.timestamps
                System.currentTimeMillis()
                TimestampCache.trace()
            }

            Log.d(TAG, "autoSizeTextPaint: textSize3 $textSize")

            // Final measurements at the chosen size feed the callback; both values are truncated
            // to Int.
            measureTextBounds(
                paint,
                text1,
                maxLineIndexRange.first.toInt(),
                maxLineIndexRange.second.toInt(),
                bounds
            )
            val longestTextWidth = bounds.width
            val totalHeight = StickerUtils.measureTextArea(text1, paint)

            Log.d(
                TAG,
                "autoSizeTextPaint: textSize4 $textSize totalHeight $totalHeight texts.count() ${texts.size}"
            )

            val end = System.currentTimeMillis()
            TimestampCache.trace()

            sizeCallback?.invoke(totalHeight.toInt(), longestTextWidth.toInt())
        } else {
            // With unchanged inputs the paint keeps its current size, and only the two reported
            // values are measured afresh.
            val totalHeight = StickerUtils.measureTextArea(text1, paint)
            val bounds = TextBounds()
            val maxLineIndexRange = StickerUtils.getLongestLineRange(text1, paint)
            measureTextBounds(
                paint,
                text1,
                maxLineIndexRange.first.toInt(),
                maxLineIndexRange.second.toInt(),
                bounds
            )
            val longestTextWidth = bounds.width
            sizeCallback?.invoke(totalHeight.toInt(), longestTextWidth.toInt())
            // all operations are done.
            TimestampCache.timestamps
            val end = System.currentTimeMillis()
            TimestampCache.trace()
        }

        TimestampCache.timestamps
        val end = System.currentTimeMillis()
        TimestampCache.trace()
    }
}
