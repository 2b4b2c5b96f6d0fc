/*
 * Plugs filter previews into Glide: the factory builds a loader that accepts every IxmeFenModel,
 * and its fetcher picks a source bitmap, renders it through a fresh GpuManager and hands Glide the
 * result as PNG bytes.
 */
package app.ixmefen

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.gpu.GpuManager
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import sticker.actions.AppContext

/**
 * Loads a filter preview: the model's thumbnail (else the image at its path) with the model's
 * filter applied, handed to Glide as a PNG stream. Equal models share the cached preview.
 */
class SvgDecoder : ModelLoader<IxmeFenModel, InputStream> {

    override fun buildLoadData(model: IxmeFenModel, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model), object : DataFetcher<InputStream> {
            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
                // A recycled in-memory bitmap is passed over for the decoded file; if neither
                // exists, Glide gets onLoadFailed and nothing else runs.
                val source = model.bitmap?.takeUnless { it.isRecycled } ?: BitmapFactory.decodeFile(model.imagePath)
                    ?: return callback.onLoadFailed(IllegalStateException("No image at " + model.imagePath))
                // A new GpuManager per load keeps filter state apart between previews, and
                // applyFilter does not recycle the source.
                val preview = GpuManager(AppContext.appContext).applyFilter(source, model.filterType)
                val bytes = ByteArrayOutputStream()
                // PNG ignores the quality value, so the preview stays lossless and keeps
                // transparency.
                preview.compress(Bitmap.CompressFormat.PNG, 100, bytes)
                callback.onDataReady(ByteArrayInputStream(bytes.toByteArray()))
            }

            // Nothing to release or cancel, since the whole load finishes inside loadData.
            override fun cleanup() = Unit

            override fun cancel() = Unit

            override fun getDataClass() = InputStream::class.java

            override fun getDataSource() = DataSource.LOCAL
        })

    override fun handles(model: IxmeFenModel) = true

    class SvgDecoderFactory : ModelLoaderFactory<IxmeFenModel, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) = SvgDecoder()

        override fun teardown() = Unit
    }
}
