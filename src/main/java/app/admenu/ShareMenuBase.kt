/*
 * ShareMenuBase names nativead.ToolbarController in app.admenu; both names denote one type.
 */
package app.admenu

typealias ShareMenuBase = nativead.ToolbarController
