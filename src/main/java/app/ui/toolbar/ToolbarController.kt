/*
 * Gives nativead.ToolbarController a name in app.ui.toolbar; both names denote one type.
 */
package app.ui.toolbar

typealias ToolbarController = nativead.ToolbarController
