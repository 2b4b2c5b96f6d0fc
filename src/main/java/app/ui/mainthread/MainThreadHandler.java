package app.ui.mainthread;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {

    /**
     * Binds to the main thread's Looper, whichever thread calls it.
     */
    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    public MainThreadHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
