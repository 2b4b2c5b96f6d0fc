/*
 * Wraps the newly loaded drawable in a TransitionDrawable that fades from what the image view
 * shows now, or from a transparent color if it shows nothing. It then installs that drawable and
 * starts the fade. The adapter must be an ImageViewTarget whose view is an ImageView, and the
 * resource must be a Drawable, or the casts throw.
 */
package R;

import target.ImageViewTarget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/**
 * Cross-fades from the image view's current drawable to the new one.
 */
public final class CrossFadeTransition implements Transition2 {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Object currentResource, Transition2.Adapter adapter) {
        Drawable next = (Drawable) currentResource;
        Drawable previous = ((ImageView) ((ImageViewTarget) adapter).view).getDrawable();
        if (previous == null) {
            // A transparent first layer means a view with no image fades in from empty.
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { previous, next });
        // With cross-fade off, the first layer stays opaque while the new one fades in over it;
        // with it on, the first layer also fades out.
        transitionDrawable.setCrossFadeEnabled(crossFade);
        transitionDrawable.startTransition(duration);
        ((ImageView) ((ImageViewTarget) adapter).view).setImageDrawable(transitionDrawable);
        return true;
    }
}
