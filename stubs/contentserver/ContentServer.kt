package contentserver

/*
 * Stand-in for the app's content server (the endpoints of APIService and the files that
 * APIDownloadService fetches). It runs on this machine on a loopback port and serves its own
 * small catalogue: a few categories and items of each kind, plain solid-colour PNG placeholders
 * and the zips that the items point at, all made in code when asked for. Lists are paged by the
 * limit and offset of the request and come in {count, next, previous, results} envelopes with
 * snake_case keys.
 *
 * Run alone: ContentServer.main(arrayOf("8080")); from a test: ContentServer.start() and
 * APIClient.baseUrl = server.url (and InternetCheckTask.address = server.url for the check that
 * precedes each download).
 */

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

class ContentServer private constructor(private val server: HttpServer) {

    /** The address to hand to the client, e.g. "http://127.0.0.1:43121/". */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    private val gson = Gson()

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.trim('/')
            val query = parseQuery(exchange.requestURI.rawQuery)
            val base = "http://" + (exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:${server.address.port}") + "/"
            if (path.startsWith("files/")) {
                val body = file(path.removePrefix("files/"))
                if (body == null) send(exchange, 404, "text/plain", "not found".toByteArray())
                else send(exchange, 200, contentType(path), body)
                return
            }
            val catalogue = Catalogue(base)
            val json: Any = when (path) {
                // The app's reachability check (InternetCheckTask.address) asks the root for a 200.
                "" -> emptyMap<String, Any>()
                "home" -> mapOf(
                    "background_categories" to catalogue.backgroundCategories,
                    "sticker_categories" to catalogue.stickerCategories
                )
                "frame/categories" -> page(base + path, catalogue.frameCategories, query)
                "frame/items" -> page(base + path, catalogue.frameItems.filterBy("category_id", query["category_id"]), query)
                "sticker/categories" -> page(base + path, catalogue.stickerCategories, query)
                "sticker/items" -> page(base + path, catalogue.stickerItems.filterBy("category_id", query["category_id"]), query)
                "picture/items" -> page(base + path, catalogue.pictureItems.filterBy("category_id", query["category_id"]), query)
                "background/categories" -> page(base + path, catalogue.backgroundCategories.filterBy("type", query["type"]), query)
                "fonts" -> page(base + path, catalogue.fonts, query)
                "text/categories" -> page(base + path, catalogue.textCategories, query)
                "text/items" -> page(base + path, catalogue.textItems.filterBy("category_id", query["category_id"]), query)
                "frame-sticker/categories" -> page(base + path, catalogue.frameStickerCategories, query)
                "frame-sticker/items" -> page(base + path, catalogue.frameStickers.filterBy("tag_id", query["tag_id"]), query)
                "version" -> catalogue.version
                else -> {
                    send(exchange, 404, "text/plain", "not found".toByteArray())
                    return
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(json).toByteArray())
        } catch (e: Exception) {
            send(exchange, 500, "text/plain", (e.message ?: "error").toByteArray())
        }
    }

    /** Keeps the entries whose key holds value; a missing or empty value keeps them all. */
    private fun List<Map<String, Any?>>.filterBy(key: String, value: String?) =
        if (value.isNullOrEmpty()) this else filter { it[key]?.toString() == value }

    private fun page(self: String, all: List<Map<String, Any?>>, query: Map<String, String>): Map<String, Any?> {
        val limit = query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: all.size.coerceAtLeast(1)
        val offset = query["offset"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val rest = query.filterKeys { it != "limit" && it != "offset" }
            .entries.joinToString("") { "&${it.key}=${it.value}" }
        fun link(at: Int) = "$self/?limit=$limit&offset=$at$rest"
        return mapOf(
            "count" to all.size,
            "next" to if (offset + limit < all.size) link(offset + limit) else null,
            "previous" to if (offset > 0) link((offset - limit).coerceAtLeast(0)) else null,
            "results" to all.drop(offset).take(limit)
        )
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun contentType(path: String) = when {
        path.endsWith(".png") -> "image/png"
        path.endsWith(".zip") -> "application/zip"
        path.endsWith(".ttf") -> "font/ttf"
        else -> "application/octet-stream"
    }

    companion object {
        /** Starts on the given loopback port; 0 picks a free one. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): ContentServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = ContentServer(http)
            http.createContext("/") { server.handle(it) }
            http.start()
            return server
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("content server at ${server.url}")
        }

        /**
         * The bytes of a file the catalogue names: "<name>.png" is a solid PNG whose colour comes
         * from the name, "<name>_<n>.zip" holds n such PNGs named 1.png to n.png (a text
         * template's, "text_…", also its font), and a ".ttf"
         * is a copy of a font this machine has. A name with no extension is a frame's picture (the
         * app adds ".png" to the file it keeps): solid, with a clear window over the frame's slot,
         * the middle three quarters. Anything else is null.
         */
        fun file(name: String): ByteArray? = when {
            name.endsWith(".png") -> png(name.removeSuffix(".png"), 128)
            !name.contains('.') -> png(name, 128, 16)
            name.endsWith(".zip") -> {
                val stem = name.removeSuffix(".zip")
                val count = stem.substringAfterLast('_').toIntOrNull() ?: 1
                val out = ByteArrayOutputStream()
                ZipOutputStream(out).use { zip ->
                    for (i in 1..count) {
                        zip.putNextEntry(ZipEntry("$i.png"))
                        zip.write(png("$stem/$i", 128))
                        zip.closeEntry()
                    }
                    // A text template's zip holds its label and the font that its text is set in.
                    if (stem.startsWith("text_")) { zip.putNextEntry(ZipEntry("font.ttf")); zip.write(file("font.ttf")!!); zip.closeEntry() }
                }
                out.toByteArray()
            }
            name.endsWith(".ttf") -> File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf")
                .takeIf { it.isFile }?.readBytes()
            else -> null
        }

        private fun png(seed: String, size: Int, border: Int = size): ByteArray {
            val hue = (seed.hashCode() and 0xffff) / 65535f
            val rgb = java.awt.Color.HSBtoRGB(hue, 0.55f, 0.85f)
            val image = BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB)
            val window = border until size - border
            for (y in 0 until size) for (x in 0 until size) image.setRGB(x, y, if (x in window && y in window) 0 else rgb)
            return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }
    }
}
