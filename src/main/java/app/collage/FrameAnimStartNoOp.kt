/*
 * Another do-nothing zero-argument callback, also passed to ViewUtils.animateHeight.
 */
package app.collage

object FrameAnimStartNoOp : Function0<Unit> {

    override fun invoke() {

    }

}
