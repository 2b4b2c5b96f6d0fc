/*
 * Defines a shared no-argument lambda that does nothing when invoked.
 */
package app.framedrag

public val EmptyAction: (() -> Unit) = {}
