/*
 * Applies each Int value the animator produces as the view's background color and ignores values
 * of any other type.
 */
package app.util3

import android.animation.ValueAnimator
import android.view.View

class ColorTransitionListener(val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if(animation.animatedValue is Int){
            view.setBackgroundColor((animation.animatedValue as Int))
        }

    }
}
