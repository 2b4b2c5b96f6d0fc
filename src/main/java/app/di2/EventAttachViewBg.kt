package app.di2

/** Posted on the EventBus when the background picker is attached with the frame's background. */
class EventAttachViewBg
