package app.di2

/** Posted on the EventBus when a colour is picked in the colour list, before the background changes. */
class ColorSelectedEvent(val color: Int)
