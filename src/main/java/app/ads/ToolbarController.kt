/*
 * Makes nativead.ToolbarController usable as ToolbarController in app.ads; one type.
 */
package app.ads

typealias ToolbarController = nativead.ToolbarController
