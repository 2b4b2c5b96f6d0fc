/*
 * Receives either a ConfigUpdate naming updated keys or the FirebaseRemoteConfigException that
 * ended the update.
 */
package app.permissions;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface ConfigUpdateCallback {

  void onUpdate(@NonNull AutoValue_ConfigUpdate configUpdate);

  void onError(FirebaseRemoteConfigException error);
}
