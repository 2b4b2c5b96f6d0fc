/*
 * Makes nativead.ToolbarController usable under this package's name, as the same type.
 */
package app.toolbar

typealias ToolbarController = nativead.ToolbarController
