package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The round, indeterminate progress shown while a photo loads. */
class CircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr)
