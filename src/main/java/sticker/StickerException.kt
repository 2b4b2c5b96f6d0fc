/*
 * A Throwable with an optional message; the no-argument constructor passes null.
 */
package sticker

class StickerException:Throwable {
    constructor() : this(null)
    constructor(message: String?) : super(message)
}
