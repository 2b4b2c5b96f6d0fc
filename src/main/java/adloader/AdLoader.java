/*
 * Starts an ad load either on a background executor or directly on the calling thread. It chooses
 * by reading two flags at each call. Both routes build the same loader from the context, the
 * request and the optional signal payload, with no ad unit id, and pass it the callback. LoadTask
 * is the Runnable for the background route.
 */
package adloader;

import adsinternal.FlagRegistry;
import adsinternal.LoaderConfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.Dd;
import com.google.android.gms.internal.ads.Rc;
import com.google.android.gms.internal.ads.ek;

import adrequest.AdRequestInfo;
import adrequest.AdSignals;
import adsruntime.AdExecutors;

public final class AdLoader {
  public final LoaderConfig loaderConfig;

  public AdLoader(LoaderConfig loaderConfig) {
    this.loaderConfig = loaderConfig;
  }

  /** Loads on the background executor when both flags are on, otherwise on the calling thread. */
  public static void load(
     @NonNull Context context,
     @NonNull AdRequestInfo adRequest,
      @Nullable AdSignals adSignals,
     @NonNull LoadCallback callback) {
    Rc.a(context);
    if (((Boolean) Dd.j.k()).booleanValue()) {
      if (((Boolean) FlagRegistry.instance.flags.get(Rc.za)).booleanValue()) {
        // The background route is taken only when both flags are true; the task is queued and this
        // method returns at once.
        AdExecutors.background.execute(new LoadTask(context, adRequest, adSignals, null, callback));
        return;
      }
    }
    // Reached when either flag is false; a null adSignals becomes a null payload instead of
    // throwing.
    new ek(context, adRequest, adSignals == null ? null : adSignals.payload, null).a(callback);
  }
}
