/*
 * Turns a Gson-mapped tile into a PointPath, optionally with a mask style read from an XML vector
 * asset. buildItem copies the vertex points, moves, name and the caller's flags onto a new
 * PointPath. It then reads framecollage/mask/<maskName>.xml for its viewport size and path data.
 * Any failure opening or parsing the mask leaves the path without a style instead of throwing.
 */
package app.template

import android.graphics.PointF
import app.geometry.path.ItemStyle
import app.geometry.path.PointPath
import com.valdaza.minebex.MyApplication
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import com.google.gson.annotations.SerializedName

data class Tile(
    @SerializedName("vertices")
    val vertices: String,
    @SerializedName("moves")
    var moves: List<Move>?,
    var verticesPoint: List<PointF>,
    @SerializedName("isMaskFull")
    private val isMaskFull: Boolean?,
    @SerializedName("uriMask")
    private val uriMask: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("clipPadding")
    private val clipPadding: Float?,
    @SerializedName("maskName")
    private val maskName: String?
) {

    /**
     * The flags are stored unchanged: half goes to closed and useBitmap goes to locked.
     */
    fun buildItem(scale: Int, half: Boolean, useBitmap: Boolean): PointPath {
        val pointPath = PointPath()
        pointPath.scale = scale
        // Clearing first ensures points holds exactly verticesPoint, in the same order.
        pointPath.points.clear()
        pointPath.points.addAll(verticesPoint)
        pointPath.segments = moves
        pointPath.label = name
        pointPath.closed = half
        pointPath.locked = useBitmap

        // Mask vector is read from assets; stays null when absent or unreadable
        var maskStyle: ItemStyle? = null
        if (maskName != null) {
            var open: InputStream? = null
            try {
                open = MyApplication.appContext.assets.open("framecollage/mask/${maskName}.xml")
                val newPullParser: XmlPullParser = XmlPullParserFactory.newInstance().newPullParser()
                // A null encoding lets the parser work out the encoding from the XML itself.
                newPullParser.setInput(open, null)
                var eventType: Int = newPullParser.eventType
                val style = ItemStyle()
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // Attributes are read from every start tag. A later viewport value
                        // overwrites an earlier one, while each pathData is appended, so a mask
                        // with three path elements yields three entries.
                        for (index in 0 until newPullParser.attributeCount) {
                            when (newPullParser.getAttributeName(index)) {
                                "android:viewportWidth" -> style.viewportWidth = newPullParser.getAttributeValue(index).toFloat()
                                "android:viewportHeight" -> style.viewportHeight = newPullParser.getAttributeValue(index).toFloat()
                                "android:pathData" -> style.pathData.add(newPullParser.getAttributeValue(index))
                            }
                        }
                    }
                    // A non-numeric viewport value throws during the loop and falls into the
                    // catch.
                    eventType = newPullParser.next()
                }
                // This is reached only after the whole document parses, so a partial style is
                // never attached.
                maskStyle = style
            } catch (e: Exception) {
                // an unreadable mask leaves the item without a style
            } finally {
                // Closing in finally releases the asset stream on both paths, and a failing close
                // is ignored.
                try {
                    open?.close()
                } catch (e: Exception) {
                }
            }
        }
        pointPath.listener = maskStyle

        return pointPath
    }
}
