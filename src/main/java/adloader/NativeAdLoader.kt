/*
 * Gives nativead.ToolbarController the name NativeAdLoader in this package.
 */
package adloader

typealias NativeAdLoader = nativead.ToolbarController
