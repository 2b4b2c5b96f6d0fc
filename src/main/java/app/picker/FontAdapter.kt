/*
 * Shows a list of fonts, each row drawing sample text in that font or, when no typeface loads, a
 * preview image with a download icon. Selection is stored on each wrapped font's selected flag.
 * selectFont matches by id or name and selectByName by name only; both fall back to selecting the
 * first item when nothing matches and return the index of the requested font. FontViewHolder.bind
 * resolves the typeface through the shared TypefaceCache, reading a file or an app asset on a
 * miss. It then sets progress and download visibility in a fixed order that depends on what
 * setFontLoaded left on the row.
 */
package app.picker

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ProgressItemBinding
import app.download.FontWrap
import app.model.TextFontModel
import app.sticker.text.TypefaceCache
import app.util3.ImageLoader
import app.util3.setVisibleOr
import app.view.ViewInflater
import unnamed.setClickListener
import java.io.File

class FontAdapter : LoadMoreAdapter<FontWrap>() {

    /**
     * Every item matching by fontId or fontName is marked selected, and formerly selected
     * non-matches are cleared.
     */
    fun selectFont(textFont: TextFontModel?, hasAction: Boolean): Int {
        var isCanceled = false
        textFont?.let {
            for (p in items.indices) {
                if ((items[p]?.font?.fontId == textFont.fontId || items[p]?.font?.fontName == textFont.fontName)) {
                    items[p]!!.font!!.selected = true
                    // hasAction asks for a full rebind with no payload; otherwise a Unit payload
                    // is sent.
                    if (hasAction) notifyItemChanged(p) else notifyItemChanged(p, Unit)
                    isCanceled = true
                } else if(items[p]?.font?.selected == true) {
                    items[p]!!.font!!.selected = false
                    if (hasAction) notifyItemChanged(p) else notifyItemChanged(p, Unit)
                }
            }

        }

        // isCanceled becomes true once any item matched. Without a match, or for a null font, the
        // first item's font is selected through this same method with hasAction false.
        if (!isCanceled) {
            items.firstOrNull()?.let { selectFont(it.font, false) }
        }
        // The result looks for the requested font, not the fallback. With fonts A, B, C, a request
        // for B returns 1, an absent D selects A but returns -1, and null returns 0.
        textFont?.let { ti ->
            for (i in items.indices) {
                if(items[i]?.font?.fontId == ti.fontId) {
                    return i
                }
                if(items[i]?.font?.fontName == ti.fontName) {
                    return i
                }
            }
            return -1
        }
        return 0
    }

    /**
     * Same flow as selectFont but matching on fontName only; the fallback still goes through
     * selectFont with the first item's font.
     */
    fun selectByName(name: String?): Int {
        var isCanceled = false
        name?.let {fontName ->
            for (p in items.indices) {
                if (items[p]?.font?.fontName == fontName) {
                    items[p]!!.font!!.selected = true
                    notifyItemChanged(p, Unit)
                    isCanceled = true
                } else if(items[p]?.font?.selected == true) {
                    items[p]!!.font!!.selected = false
                    notifyItemChanged(p, Unit)
                }
            }

        }

        if (!isCanceled) {
            items.firstOrNull()?.let { selectFont(it.font, false) }
        }
        // Returns the first index whose fontName equals name, -1 when absent, and 0 for a null
        // name.
        name?.let { n ->
            for (i in items.indices) {
                if(items[i]?.font?.fontName == n) {
                    return i
                }
            }
            return -1
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, 2131558504, parent, false)
        // Bind the item's child views by hand; the id that is not found is reported
        var missingId = 2131362241
        val ivDownload = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362241)
        if (ivDownload != null) {
            missingId = 2131362340
            val ivThumbnail = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362340)
            if (ivThumbnail != null) {
                missingId = 2131362610
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, 2131362610)
                if (progress != null) {
                    missingId = 2131362913
                    val tvExampleFonts = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362913)
                    if (tvExampleFonts != null) {
                        val layout = view as FrameLayout
                        return FontViewHolder(ProgressItemBinding(layout, ivDownload, ivThumbnail, progress, tvExampleFonts))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class FontViewHolder constructor(
        val mViewBinding: ProgressItemBinding,
    ) :
        ItemViewHolder<FontWrap>(mViewBinding.root) {
        override fun bind(position: Int, anyItem: FontWrap) {
            val dataModel = anyItem

            // font must be non-null here. NONE fonts build their typeface through the model itself
            // and bypass the cache.
            dataModel.font!!.let { font ->
                if (font.fontType == TextFontModel.FontType.NONE) {
                    mViewBinding.root.context.let { context ->
                        mViewBinding.tvExampleFonts.typeface = font.loadTypeface(context)
                        setFontLoaded(true)
                    }
                } else {
                    val context = mViewBinding.root.context
                    val path = font.typefacePath
                    // The cache is shared and keyed by typefacePath. Only successful loads are
                    // stored, so a failing path is tried again on each bind.
                    val typefaceMap = TypefaceCache.instance.typefaceCache
                    var typeface: Typeface? = typefaceMap[path]
                    if (typeface == null) {
                        typeface = try {
                            // An existing file at path wins; otherwise the same string is read as
                            // an asset path. Any exception leaves typeface null.
                            if (File(path).exists()) Typeface.createFromFile(path)
                            else Typeface.createFromAsset(context.assets, path)
                        } catch (e: Exception) {
                            Log.d("TypefaceProvider", e.toString())
                            null
                        }
                        if (typeface != null) {
                            typefaceMap[path] = typeface
                        }
                    }
                    var foundTypeface = false
                    if (typeface != null) {
                        setFontLoaded(true)
                        mViewBinding.tvExampleFonts.typeface = typeface
                        foundTypeface = true
                    }
                    // Without a typeface the row switches to the thumbnail and download icon and
                    // loads the font's preview image.
                    if (!foundTypeface) {
                        //Load some preview font image
                        setFontLoaded(false)
                        ImageLoader.loadImage(mViewBinding.root.context, null, mViewBinding.ivThumbnail, font.thumbnail)
                    }
                }
            }

            // isDownloading == true treats null as not downloading.
            mViewBinding.progress.setVisibleOr(View.GONE, dataModel.isDownloading == true)
            // Reads the download icon state that setFontLoaded set earlier in this bind, so this
            // line must stay after both that call and the progress line. The icon stays only if it
            // was visible and no progress bar shows, so an unloaded font that is downloading shows
            // just the progress bar.
            mViewBinding.ivDownload.setVisibleOr(View.GONE, mViewBinding.ivDownload.visibility == View.VISIBLE && mViewBinding.progress.visibility != View.VISIBLE)

            // The sample text carries the selection state, not the thumbnail.
            mViewBinding.tvExampleFonts.isSelected = dataModel.font!!.selected

                mViewBinding.root.setClickListener(
                    CategoryClickAction(
                        this@FontAdapter,
                        position,
                        dataModel
                    )
                )
        }

        /**
         * Puts the row on one side: the sample text gets typefaceExists, and the thumbnail and
         * download icon get its negation.
         */
        private fun setFontLoaded(typefaceExists: Boolean) {
            mViewBinding.tvExampleFonts.setVisibleOr(View.GONE, typefaceExists)
            mViewBinding.ivThumbnail.setVisibleOr(View.GONE, !typefaceExists)
            mViewBinding.ivDownload.setVisibleOr(View.GONE, !typefaceExists)
        }
    }

}
