package app.mirror

/** The mirror screen's save progress handler, under the name the screen uses for it. */
typealias SaveResultHandler = MirrorProgressHandler
