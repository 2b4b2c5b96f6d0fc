/*
 * Turns a JSON array of collage frame templates into a TileRowList, then post-processes every
 * parsed tile in place. It converts the brace-wrapped size and vertex strings into PointF values,
 * names unnamed cells by their index and fills in move positions. For tiles with moves enabled, it
 * collects each cell's draggable edges as TileMove records. These come either from interior
 * horizontal and vertical polygon edges or from the given move entries. The records are then
 * numbered, edges of different cells that lie on the same line are given one shared move name, and
 * each cell's moves list is rebuilt from them.
 */
package com.valdaza.minebex.module.collagemodule.frame.template.templatejson

import android.annotation.SuppressLint
import android.graphics.PointF
import app.util3.AppUtils
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.template.Move
import app.template.TileRowList
import app.stream.sink.HashUtils
import java.lang.reflect.Type
import kotlin.math.roundToInt

/**
 * Implements Gson's JsonDeserializer with an Any? result; the real structure comes from a second
 * parse with AppUtils.getGson(), and that same list is returned after being filled in.
 */
class TemplateJsonDeserializer : JsonDeserializer<Any?> {
    @SuppressLint("UseKtx")
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type?,
        jsonDeserializationContext: JsonDeserializationContext?
    ): Any? {
        // Any element that is not an array, such as a JSON object or JSON null, fails at once with
        // IllegalStateException.
        if (jsonElement !is JsonArray) {
            throw IllegalStateException("Not a JSON Array: $jsonElement")
        }
        val tileRowList = AppUtils.getGson().fromJson(jsonElement, TileRowList::class.java)
        for (tileRow in tileRowList) {
            for (tile in tileRow) {
                // Example: "{100, 100}" becomes "100,100" and then ["100","100"], giving sizePoint
                // (100,100); fewer than two parts throws IndexOutOfBoundsException and non-numeric
                // text throws NumberFormatException. The parts are also reused below as the border
                // bounds for edge detection.
                val tileSize = tile.size
                    .replace("{", "")
                    .replace("}", "")
                    .replace(" ", "")
                    .split(",")
                tile.sizePoint = PointF(tileSize[0].toFloat(), tileSize[1].toFloat())

                //handle tile move
                val listPair: MutableList<TileMove> =
                    ArrayList()
                for (tileIndex in 0 until tile.tiles.size) {
                    val tile1 = tile.tiles[tileIndex]
                    // A null or blank name becomes the cell's index, so the third cell becomes
                    // "2"; TileMove.tileName and the later per-cell matching rely on these names.
                    if (tile1.name.isNullOrBlank()) {
                        tile1.name = tileIndex.toString()
                    }
                    // Vertices are colon-separated points, so "{0,0}:{50,0}" gives (0,0) and
                    // (50,0); this order defines the edges and the indices that move positions
                    // refer to.
                    tile1.verticesPoint = tile1.vertices
                        .replace("{", "")
                        .replace("}", "")
                        .replace(" ", "")
                        .split(":")
                        .map {
                            val split = it.split(",")
                            return@map PointF(
                                split[0].toFloat(),
                                split[1].toFloat()
                            )
                        }
                    tile1.moves?.let { moves ->
                        for (move in moves) {
                            // "1,2" becomes [1, 2]; a null positionStr gives an empty list, and
                            // any non-integer part throws NumberFormatException.
                            move.positions = move.positionStr?.split(",")?.map { it.toInt() } ?: arrayListOf()
                            move.name = move.originName ?: ""
                        }
                    }
                    if (tile.isEnableMove) {
                        val listMove: MutableList<TileMove> = ArrayList()
                        // With no moves given, each edge from vertex i to i+1 (wrapping back to 0)
                        // is tested. On a 100x100 tile with vertices
                        // (0,0),(50,0),(50,100),(0,100), only edge 1–2 at x=50 qualifies and
                        // becomes a HORIZONTAL move; edges lying on x=0, y=0, x=100 or y=100 are
                        // skipped.
                        if (tile1.moves == null) {
                            tile1.verticesPoint
                                .forEachIndexed { index, pointFO ->
                                    val pointFO2: PointF =
                                        tile1.verticesPoint[(index + 1) % tile1.verticesPoint.size]

                                    // A constant-y edge is labeled VERTICAL and a constant-x edge
                                    // HORIZONTAL; the y test runs first.
                                    if (pointFO2.y == pointFO.y && pointFO2.y != 0f && pointFO2.y != tileSize[1].toFloat())
                                        listMove.add(
                                            TileMove(
                                                tile1.name ?: "",
                                                Pair(index, (index + 1) % tile1.verticesPoint.size),
                                                Pair(pointFO, pointFO2),
                                                "VERTICAL"
                                            )
                                        )
                                    else if (pointFO2.x == pointFO.x && pointFO2.x != 0f && pointFO2.x != tileSize[0].toFloat())
                                        listMove.add(
                                            TileMove(
                                                tile1.name ?: "",
                                                Pair(index, (index + 1) % tile1.verticesPoint.size),
                                                Pair(pointFO, pointFO2),
                                                "HORIZONTAL"
                                            )
                                        )
                                }
                        } else {
                            if (!tile1.moves.isNullOrEmpty()) {
                                // If any move has a non-blank originName, no TileMove is built for
                                // this cell; otherwise each move needs at least two positions that
                                // are valid vertex indices, or the lookups throw.
                                val moveWithName = tile1.moves!!.firstOrNull { !it.originName.isNullOrBlank() }
                                if (moveWithName == null) {
                                    tile1.moves!!.forEach {
                                        listMove.add(
                                            TileMove(
                                                tile1.name ?: "",
                                                Pair(it.positions[0], it.positions[1]),
                                                Pair(
                                                    tile1.verticesPoint[it.positions[0]],
                                                    tile1.verticesPoint[it.positions[1]]
                                                ),
                                                it.direction
                                            )
                                        )
                                    }
                                }
                            }

                        }
                        listPair.addAll(listMove)
                    }
                }

                // The naming pass runs only when at least one cell produced a move.
                if (listPair.isNotEmpty()) {
                    val listDistinctUp = listPair
                    var indexName = 0
                    // Cells are visited in list order, and each still-unnamed move of a cell takes
                    // the next counter value. A move that has already received a name from an
                    // earlier match keeps that name instead of a new number.
                    tile.tiles.forEach { cell ->
                        listDistinctUp.filter { it.tileName == cell.name }.forEachIndexed { _, item ->
                            if (item.moveName.isBlank()) {
                                item.moveName = indexName.toString()
                                indexName++
                            }
                            // Each of this cell's moves is compared with every move of the other
                            // cells. When both of its endpoints lie on the other move's line, it
                            // hands over its name, overwriting any earlier one, so collinear edges
                            // of neighbouring cells end up sharing a name.
                            listDistinctUp.filter { it.tileName != cell.name }
                                .forEachIndexed { _, tileMove ->
                                    val point1 = tileMove.pointMove.first
                                    val point2 = tileMove.pointMove.second

                                    // Calculate the line equation of the two points
                                    val equation1 =
                                        TileMove.LineEquations(
                                            point1.x,
                                            1f,
                                            point1.y
                                        )
                                    val equation2 =
                                        TileMove.LineEquations(
                                            point2.x,
                                            1f,
                                            point2.y
                                        )

                                    // A vertical edge gives (1,0,x), which isPointOnLine reads as
                                    // point.x ≈ x; a horizontal edge gives (0,1,y), read as
                                    // point.y ≈ y.
                                    val line = if (point1.x == point2.x) {
                                        TileMove.LineEquations(1f, 0f, point1.x)
                                    } else if (point1.y == point2.y) {
                                        TileMove.LineEquations(0f, 1f, point1.y)
                                    } else {
                                        // Both equations have y set to 1, so coefficient1 is 1 and
                                        // constant reduces to the slope (p2.y − p1.y)/(p2.x −
                                        // p1.x); for example, (0,0) and (10,20) give 2.
                                        // HashUtils.computeY supplies the second value, and
                                        // (−slope, 1, value) is then checked as point.y ≈
                                        // slope·point.x + value.
                                        val coefficient1 = equation2.y / equation1.y
                                        val constant = (equation2.z - (coefficient1 * equation1.z)) /
                                                (equation2.x - (coefficient1 * equation1.x))
                                        val y = HashUtils.computeY(
                                            equation1.x,
                                            constant,
                                            equation1.z,
                                            equation1.y
                                        )
                                        val pointFO = PointF(constant, y)
                                        TileMove.LineEquations(-pointFO.x, 1f, pointFO.y)
                                    }

                                    if (TileMove.isPointOnLine(item.pointMove.first, line) && TileMove.isPointOnLine(item.pointMove.second, line)) {
                                        tileMove.moveName = item.moveName
                                    }
                                }

                        }
                    }

                    // Every cell's moves list is replaced, and a cell with no TileMove receives an
                    // empty list; each Move carries the direction, the move name passed twice and
                    // the two vertex indices.
                    tile.tiles.forEach { y ->
                        val moves = listDistinctUp
                            .filter { it.tileName == y.name }
                            .map {
                                return@map Move(
                                    it.direction,
                                    "",
                                    it.moveName,
                                    it.moveName,
                                    arrayListOf(it.positionMove.first, it.positionMove.second)
                                )
                            }
                        y.moves = moves
                    }

                }
            }
        }
        // The result is the Gson-parsed list itself, with all derived fields filled in place.
        return tileRowList
    }

    /**
     * Represents one draggable edge of a cell: the owner's name, its vertex indices, its endpoint
     * coordinates and a direction label. moveName is mutable so the naming pass can assign it and
     * share it between cells.
     */
    class TileMove(
        val tileName: String,
        val positionMove: Pair<Int, Int>,
        val pointMove: Pair<PointF, PointF>,
        val direction: String,
        var moveName: String = "",
    ) {
        /**
         * Holds coefficients read only by isPointOnLine: a point matches when −x·px + z equals
         * y·py.
         */
        data class LineEquations(val x: Float, val y: Float, val z: Float)
        companion object {
            fun isPointOnLine(point: PointF, lineEquation: LineEquations): Boolean {
                // Both sides are rounded to the nearest integer, which allows roughly half a unit
                // of tolerance. For line (1,0,50), point (50.3,10) gives round(−0.3)=0, equal to
                // round(0)=0, so it matches; point (51,10) gives −1 and fails.
                val round = (-lineEquation.x * point.x + lineEquation.z).roundToInt()
                val round1 = (lineEquation.y * point.y).roundToInt()
                return round == round1
            }
        }
    }
}
