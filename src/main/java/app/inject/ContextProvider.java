/*
 * Supplies one fixed Android Context, cast to T, and returns that same object from every get call.
 */
package app.inject;

import android.content.Context;

public final class ContextProvider<T> implements BindingProvider<T> {

  public final T instance;

  public ContextProvider(Context context) {
    this.instance = (T) context;
  }

  @Override
  public final T get() {
    return (T) instance;
  }
}
