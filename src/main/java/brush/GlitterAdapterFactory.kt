/*
 * Singleton factory, used as a lazy initializer, that fills a PickedImageAdapter with glitter
 * brushes read from assets. Each file under brush/glitter/thumb names a folder under
 * brush/glitter/imagespen, whose files become that brush's glitter paths. Categories whose folder
 * has no files are skipped. A brush is sequential when BrushGlitterIndex.entries has a value for
 * the thumb file name.
 */
package brush

import app.brush4.BrushGlitterIndex
import app.brush4.BrushGlitterModel
import app.util3.TimestampCache
import com.valdaza.minebex.MyApplication
import minebex.photopicker.PickedImageAdapter

class GlitterAdapterFactory : () -> PickedImageAdapter {
    companion object {
        val instance = GlitterAdapterFactory()
    }

    override fun invoke(): PickedImageAdapter = PickedImageAdapter().also { adapter ->
        val map = BrushGlitterIndex.entries
        val list: MutableList<BrushGlitterModel> = ArrayList()
        val assetManager = MyApplication.appContext.assets
        try {
            val glitterCatNames = assetManager.list("brush/glitter/thumb")
            if (!glitterCatNames.isNullOrEmpty()) {
                for (glitterCatName in glitterCatNames) {
                    // The extension is stripped at the last dot, so "stars.png" gives "stars"; a
                    // name without a dot makes substring throw, and the catch ends the whole loop.
                    val glitterCatFolder = glitterCatName.substring(0, glitterCatName.lastIndexOf('.'))
                    val glitters = assetManager.list("brush/glitter/imagespen/" + glitterCatFolder)
                    val bg = "file:///android_asset/brush/glitter/thumb/" + glitterCatName
                    val glitterUris: MutableList<String> = ArrayList()
                    if (glitters != null) {
                        for (glitter in glitters) {
                            glitterUris.add("brush/glitter/imagespen/$glitterCatFolder/$glitter")
                        }
                    }
                    if (glitterUris.isNotEmpty()) {
                        val bio = BrushGlitterModel(
                            brushId = glitterCatName,
                            thumbUri = bg,
                            glittersUri = glitterUris,
                            sequential = map[glitterCatName]!=null
                        )
                        list.add(bio)
                    }
                }
            }
        } catch (e: Exception) {
            // errors are ignored; the adapter gets whatever was collected
            TimestampCache.timestamps
            e.message
        }
        adapter.setItems(list)
    }
}
