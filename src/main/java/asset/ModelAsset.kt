package asset

/**
 * The background-removal models shipped in the app's assets, by file name.
 */
enum class ModelAsset(val fileName: String) {
    U2NET("u2net.ptl")
}
