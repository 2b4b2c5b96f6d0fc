package app.inject;

import app.common.Supplier;

/**
 * Memoizes the value of another {@link Supplier} using double-checked locking.
 */
public final class CachingSupplier<T> implements Supplier<T> {

  /**
   * Sentinel that no delegate can return, so a null result can still be cached.
   */
  public static final Object UNINITIALIZED = new Object();
  public volatile Supplier<T> delegate;
  public volatile Object instance;

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Supplier of(BindingProvider delegate) {
    // Throws NullPointerException on a null delegate before anything is wrapped.
    delegate.getClass();
    if ((Object) delegate instanceof CachingSupplier) {
      return delegate;
    }
    CachingSupplier<Object> check = new CachingSupplier();
    // Starting at the sentinel rather than null lets a null from the delegate count as cached.
    check.instance = UNINITIALIZED;
    check.delegate = delegate;
    return check;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    // The first read skips the lock. Volatile makes a value stored by another thread visible.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock, because another thread may have stored the value meanwhile.
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          Object currentInstance = instance;

          // A reentrant call may already have stored a different value.
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }

          instance = result;
          // The delegate is no longer needed once the value is cached.
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}
