package grid

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collage.gallery.TemplateAdapter
import app.image.TemplateFrame
import com.valdaza.minebex.R

/**
 * The grid tab of the collage editor: the layouts for the collage's number of photos in a
 * horizontal list. A tapped layout is selected and handed to the listener.
 */
class TemplateViewController(context: Context) : FrameLayout(context) {
    class Binding(val recyclerView: RecyclerView)

    val binding = Binding(RecyclerView(context))
    val adapter = TemplateAdapter(resources.getDimensionPixelSize(R.dimen.size_thumbnail))

    /** The number of photos of the listed layouts. */
    var templateCount = 0
    val totalImageInsideTemplate: Int get() = templateCount

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        addView(binding.recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** A single photo's layout shows the bundled icon instead of its drawing. */
    fun setCaseOneImage(caseOneImage: Boolean) {
        adapter.useIconStyle = caseOneImage
    }

    fun setOnChangeTemplateFrame(listener: (TemplateFrame) -> Unit) {
        adapter.onItemAddedListener = { _, frame ->
            adapter.selectFrame(frame)
            listener(frame)
        }
    }
}
