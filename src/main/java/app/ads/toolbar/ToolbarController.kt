/*
 * Makes nativead.ToolbarController usable as ToolbarController within app.ads.toolbar; one type.
 */
package app.ads.toolbar

typealias ToolbarController = nativead.ToolbarController
