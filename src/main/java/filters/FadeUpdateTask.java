package filters;

/** Sends a FadeFilter's current fade to its shader. */
public final class FadeUpdateTask implements Runnable {
    private final FadeFilter filter;

    public FadeUpdateTask(FadeFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.sendFade();
    }
}
