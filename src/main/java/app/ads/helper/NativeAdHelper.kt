/*
 * NativeAdHelper is another name for nativead.ToolbarController, the same type.
 */
package app.ads.helper

typealias NativeAdHelper = nativead.ToolbarController
