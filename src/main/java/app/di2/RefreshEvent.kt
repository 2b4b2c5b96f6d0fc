package app.di2

/** Posted on the EventBus when the editor's canvas has been redrawn. */
class RefreshEvent
