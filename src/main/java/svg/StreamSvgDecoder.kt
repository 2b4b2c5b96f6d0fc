package svg

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/** Decodes an SVG document from a stream for Glide; a stream that is no SVG fails this decoder. */
class StreamSvgDecoder : ResourceDecoder<InputStream, SVG> {

    override fun handles(source: InputStream, options: Options) = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options) = try {
        SimpleResource(SVG.getFromInputStream(source))
    } catch (e: SVGParseException) {
        throw IOException("Cannot load SVG from stream", e)
    }
}
