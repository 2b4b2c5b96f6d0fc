package app.premium;

import android.view.View;

import com.valdaza.minebex.ui.premium.PremiumActivity;

public final class PremiumClickListener implements View.OnClickListener {

    /**
     * A click does nothing except read PremiumActivity.CLASS_INIT.
     */
    @Override
    public final void onClick(View view) {
        // Only reads the static field; the value is unused.
        int i = PremiumActivity.CLASS_INIT;
    }
}
