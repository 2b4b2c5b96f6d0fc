/*
 * Holds one reusable no-op callback for parameters typed () -> Unit.
 */
package app.framedrag

public val EmptyCallback: () -> Unit = {}
