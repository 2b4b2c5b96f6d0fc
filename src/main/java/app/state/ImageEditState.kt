/*
 * Lets code in the app.state package refer to app.adstate.ImageEditState by this name.
 */
package app.state

typealias ImageEditState = app.adstate.ImageEditState
