/*
 * Lazily parses the collage.json asset into ShapeCache, turning each row of the parsed TileRowList
 * into a list of TemplateFrame stored under a key starting at 1. getTemplate and getTemplates load
 * on first use when the cache is empty, then read from it; loading is skipped whenever any row is
 * already cached.
 */
package app.collage.template

import android.content.res.AssetManager
import app.image.ShapeCache
import app.image.TemplateFrame
import app.template.TileRowList
import com.google.gson.GsonBuilder
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.collagemodule.frame.template.templatejson.TemplateJsonDeserializer
import util.CommonUtils

object TemplateCache {
    fun getTemplate(row: Int): TemplateFrame {
        if (ShapeCache.instance.shapes.isEmpty()) {
            val assets = MyApplication.appContext.assets
            loadTemplates(assets)
        }
        // Returns the row's first frame; an absent key throws through !! and an empty row throws
        // on index 0.
        return ShapeCache.instance.shapes[row]!![0]
    }

    fun getTemplates(row: Int): ArrayList<TemplateFrame> {
        if (ShapeCache.instance.shapes.isEmpty()) {
            val assets = MyApplication.appContext.assets
            loadTemplates(assets)
        }
        // An unknown row yields a new empty list rather than null.
        return ShapeCache.instance.shapes[row] ?: ArrayList()
    }

    fun loadTemplates(assets: AssetManager) {
        if (ShapeCache.instance.shapes.isEmpty()) {
            val json = CommonUtils.readAssetFile(assets, "collage.json")
            // If the asset cannot be read nothing is cached, so the next call tries again.
            if (json != null) {
                val gson = GsonBuilder().apply {
                    // TileRowList is parsed by the registered deserializer instead of Gson's
                    // reflection.
                    registerTypeAdapter(TileRowList::class.java, TemplateJsonDeserializer())
                }.create()
                val rowList = gson.fromJson(
                    json,
                    TileRowList::class.java,
                ) as TileRowList

                for ((index, row) in rowList.withIndex()) {
                    val frames = ArrayList<TemplateFrame>()
                    row.forEach { item ->
                        val frame = TemplateFrame()
                        frame.canPadding = item.isCanPadding
                        frame.enableRound = item.enableRound
                        frame.name = item.name
                        // A vip value missing from the JSON counts as false.
                        frame.vip = item.vip ?: false
                        item.tiles.forEach {
                            // Each tile is built from the template width, sizePoint.x truncated to
                            // Int, plus the isEnableMove and isAbnormity flags.
                            val tile = it.buildItem(
                                item.sizePoint.x.toInt(),
                                item.isEnableMove,
                                item.isAbnormity,
                            )
                            frame.points.add(tile)
                        }
                        frames.add(frame)
                    }
                    // Keys are 1-based: the first JSON row is stored under 1, so row 0 has no
                    // entry.
                    ShapeCache.instance.shapes[index + 1] = frames
                }
            }
        }
    }
}
