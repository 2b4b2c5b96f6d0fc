package ads.fragment

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import app.collections.ListUtils2

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * This LiveData only calls the observer if there's an explicit call to setValue() or postValue().
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Set on every setValue and postValue and cleared by the first delivery. Redelivery on
     * resubscribe or lifecycle restart is then skipped.
     */
    val pending = AtomicBoolean(false)
    private val owners = ArrayList<LifecycleOwner>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // This only warns. The observers of earlier owners are removed just below in any case.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Drop the observers of earlier owners and keep only the current one
        owners.forEach { lifecycleOwner ->
            removeObservers(
                lifecycleOwner
            )
        }
        owners.clear()
        ListUtils2.addIfAbsent(owners, owner)
        super.observe(owner, SingleEventObserver(this, observer))
    }

    @MainThread
    override fun postValue(value: T) {
        // Set before posting, so the flag is already true when the main thread delivers the value.
        pending.set(true)
        super.postValue(value)
    }

    @MainThread
    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
