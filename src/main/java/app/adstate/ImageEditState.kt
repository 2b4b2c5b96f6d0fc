package app.adstate

/** State of a list row's native ad, as its loader reports it. */
enum class ImageEditState {
    STATE_LOADING,
    STATE_LOADED,
    STATE_ERROR
}
