package com.valdaza.minebex.widget.selectable

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The scroll view around a SelectableTextView; its height bounds the text's visible band. */
class ObservableScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr)
