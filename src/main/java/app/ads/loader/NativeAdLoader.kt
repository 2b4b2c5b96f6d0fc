/*
 * NativeAdLoader is another name for nativead.ToolbarController, the same type.
 */
package app.ads.loader

typealias NativeAdLoader = nativead.ToolbarController
