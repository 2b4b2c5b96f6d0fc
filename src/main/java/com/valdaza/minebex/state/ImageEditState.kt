/*
 * Lets this package refer to app.adstate.ImageEditState by a short name.
 */
package com.valdaza.minebex.state

typealias ImageEditState = app.adstate.ImageEditState
