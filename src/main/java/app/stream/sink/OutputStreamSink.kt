package app.stream.sink

import java.io.OutputStream

/**
 * A [Sink] that writes to a [OutputStream], consuming the written bytes from the source
 * [Buffer] segment by segment.
 *
 * @param out The [OutputStream] where data is written
 * @param timeout The [Timeout] used to set time out on writing
 */
internal class OutputStreamSink(
    private val out: OutputStream,
    private val timeout: Timeout
) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        checkOffsetAndCount(size = source.size, offset = 0, byteCount = byteCount)

        var bytesLeft = byteCount
        while (bytesLeft > 0) {
            // Checked once per segment, not during a blocking out.write.
            timeout.throwIfReached()

            val segment = source.head!!

            // For example, pos 100, limit 8192 and 50000 bytes left write 8092 bytes.
            val writeBytes = minOf(bytesLeft, (segment.limit - segment.pos).toLong())
            out.write(segment.data, segment.pos, writeBytes.toInt())

            // pos, bytesLeft and source.size move together so the buffer stays consistent.
            segment.pos += writeBytes.toInt()
            bytesLeft -= writeBytes
            source.size -= writeBytes

            // If Segment is consumed, remove it from the queue and return it to the pool.
            if (segment.pos == segment.limit) {
                // Unlinked before recycling so the buffer never holds a pooled segment.
                source.head = segment.pop()
                // Then recycle it to [SegmentPool].
                SegmentPool.recycle(segment)
            }
        }
    }

    override fun flush() = out.flush()

    override fun close() = out.close()

    override fun timeout() = this.timeout

    override fun toString() = "sink($out)"
}
