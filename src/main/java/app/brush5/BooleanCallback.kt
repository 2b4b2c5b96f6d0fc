package app.brush5

import android.view.View

/** Takes the clicks that land on the panel's button strip, so they do not reach the canvas below. */
class BooleanCallback : View.OnClickListener {
    override fun onClick(view: View) {}
}
