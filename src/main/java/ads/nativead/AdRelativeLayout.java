/*
 * A RelativeLayout subclass with no behaviour of its own. Each of its four constructors passes its
 * arguments straight to the matching RelativeLayout constructor, so it can be built in code or
 * inflated from XML.
 */
package ads.nativead;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class AdRelativeLayout extends RelativeLayout {
    public AdRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public AdRelativeLayout(@NonNull Context context, @NonNull AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AdRelativeLayout(@NonNull Context context, @NonNull AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * RelativeLayout's four-argument constructor, which takes a default style resource, exists
     * only from API level 21. Hence the TargetApi marker; code running on older devices must use
     * the other three constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdRelativeLayout(
            @NonNull Context context,
            @NonNull AttributeSet attributeSet,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }
}
