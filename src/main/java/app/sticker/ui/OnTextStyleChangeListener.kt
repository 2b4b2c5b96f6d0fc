package app.sticker.ui

/** Everything the text style view's panels (colour, background, border, shadow, align) report. */
interface OnTextStyleChangeListener : TextColorChangeListener, TextBackgroundListener,
    BorderChangeListener, OnShadowChangeListener, TextAlignListener
