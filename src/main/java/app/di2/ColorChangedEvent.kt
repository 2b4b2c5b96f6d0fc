package app.di2

/** Posted on the EventBus when the shared picked colour has changed. */
class ColorChangedEvent
