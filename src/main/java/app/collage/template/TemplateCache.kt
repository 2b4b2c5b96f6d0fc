package app.collage.template

import android.content.res.AssetManager
import app.image.ShapeCache
import app.image.TemplateFrame
import app.template.TileRowList
import app.util3.AssetUtils
import com.google.gson.f_2
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.collagemodule.frame.template.templatejson.TemplateJsonDeserializer

object TemplateCache {
    /**
     * Rows are keyed from 1, so row 1 is the first JSON row. A missing row throws
     * NullPointerException, and an empty row throws IndexOutOfBoundsException.
     */
    fun getTemplate(row: Int): TemplateFrame {
        if (ShapeCache.shapes.isEmpty()) {
            val assets = MyApplication.appContext.assets
            loadTemplates(assets)
        }
        return ShapeCache.shapes[row]!![0]
    }

    /**
     * Unlike getTemplate, this returns an empty list for an unknown row.
     */
    fun getTemplates(row: Int): ArrayList<TemplateFrame> {
        if (ShapeCache.shapes.isEmpty()) {
            val assets = MyApplication.appContext.assets
            loadTemplates(assets)
        }
        return ShapeCache.shapes[row] ?: ArrayList()
    }

    fun loadTemplates(assets: AssetManager) {
        // Loading runs only while the cache is empty. If the asset is missing, nothing is stored
        // and every later call reads it again.
        if (ShapeCache.shapes.isEmpty()) {
            val json = AssetUtils.readAsset(assets, "collage.json")
            if (json != null) {
                val gson = f_2().apply {
                    b(TemplateJsonDeserializer(), TileRowList::class.java)
                }.a()
                val rowList = gson.d(
                    TileRowList::class.java,
                    json,
                ) as TileRowList

                for ((index, row) in rowList.withIndex()) {
                    val frames = ArrayList<TemplateFrame>()
                    row.forEach { item ->
                        val frame = TemplateFrame()
                        frame.canPadding = item.canPadding
                        frame.name = item.name
                        // A missing vip value counts as not vip.
                        frame.vip = item.vip ?: false
                        item.tiles.forEach {
                            val tile = it.buildItem(
                                item.sizePoint.x.toInt(),
                                item.enableDrag,
                                item.abnormity,
                            )
                            frame.points.add(tile)
                        }
                        frames.add(frame)
                    }
                    // Stored at index + 1 so row numbers start at 1.
                    ShapeCache.shapes[index + 1] = frames
                }
            }
        }
    }
}
