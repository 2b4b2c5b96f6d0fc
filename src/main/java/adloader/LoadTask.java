/*
 * Holds everything one ad load needs so it can run later on another thread. run builds the loader
 * from the stored context, request, signal payload and ad unit id, then hands it the callback.
 * AdLoader passes null for the ad unit id.
 */
package adloader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.ek;

import adrequest.AdRequestInfo;
import adrequest.AdSignals;

public final class LoadTask implements Runnable {

  public final Context context;
  public final AdRequestInfo adRequest;
  @Nullable public final AdSignals adSignals;
  @Nullable public final String adUnitId;
  public final LoadCallback callback;

  public LoadTask(Context context, AdRequestInfo adRequest, @Nullable AdSignals adSignals, @Nullable String adUnitId, LoadCallback callback) {
    this.context = context;
    this.adRequest = adRequest;
    this.adSignals = adSignals;
    this.adUnitId = adUnitId;
    this.callback = callback;
  }

  @Override
  public void run() {
    // The payload is unwrapped only at run time, so a null adSignals reaches the loader as null.
    new ek(
            context, adRequest, adSignals == null ? null : adSignals.payload, adUnitId)
        .a(callback);
  }
}
