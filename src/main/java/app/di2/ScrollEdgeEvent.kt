package app.di2

/** Posted on the EventBus when a colour list reaches or leaves its edge: whether paging by swipe is allowed. */
class ScrollEdgeEvent(val enabled: Boolean)
