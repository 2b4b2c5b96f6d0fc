package saver

/** The free-style screen's save progress handler, under the name the screen uses for it. */
typealias SaveResultHandler = app.progress.ProgressHandler
