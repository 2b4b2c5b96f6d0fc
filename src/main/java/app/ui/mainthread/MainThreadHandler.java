package app.ui.mainthread;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {

    /**
     * Handler() binds to the calling thread's Looper and throws if there is none.
     */
    public MainThreadHandler() {
        Looper.getMainLooper();
    }

    public MainThreadHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
