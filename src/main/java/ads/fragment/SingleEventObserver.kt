/*
 * Forwards a value only if it clears the shared pending flag atomically, so each value set is
 * delivered at most once.
 */
package ads.fragment

import androidx.lifecycle.Observer

internal class SingleEventObserver<T>(
    private val owner: SingleLiveEvent<T>,
    private val observer: Observer<in T>,
) : Observer<T> {
    override fun onChanged(value: T) {
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
