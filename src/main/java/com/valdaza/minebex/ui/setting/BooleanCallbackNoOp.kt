/*
 * A callback that takes a Boolean result and does nothing with it.
 */
package com.valdaza.minebex.ui.setting

object BooleanCallbackNoOp : (Boolean) -> Unit {
    override fun invoke(result: Boolean) = Unit
}
