/*
 * Reads and activates remote config values for the app, with instances obtained from the
 * AdSettings component registered in AppOptions. activateFetched loads the fetched and activated
 * caches together and finishes on the stored executor through ActivateContinuation. getAdConfig
 * reads the ad_config string from the active cache, hands it to each registered parameter
 * listener, and otherwise falls back to defaults or an empty string. jsonArrayToList is a
 * standalone helper that turns a JSON array of objects into a list of string maps.
 */
package app.permissions;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsBridge;
import app.callback2.ConfigCache;
import app.callback2.ConfigListeners;
import app.callback2.ConfigUpdateRegistry;
import app.core.AppInstance;
import app.dispatch.DispatchRunnable;
import app.listener.ParameterListener;
import app.platform.AppOptions;
import app.rollout.RolloutMetadata;
import app.tasks.PendingTask;
import app.tasks.ReviewTasks;
import app.util2.ActivateContinuation;

public final class RemoteConfigManager {
    @NonNull
    public static RemoteConfigManager getInstance() {
        return AppOptions.getInstance().get(AdSettings.class).getDefault();
    }

    /**
     * Every element must be a JSON object, and each of its keys maps to its value as a string; for
     * example [{"a":1}] gives one map {a="1"}. An empty array yields an empty list, and a
     * non-object element makes getJSONObject throw JSONException.
     */
    @VisibleForTesting
    public static ArrayList jsonArrayToList(JSONArray jsonArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            HashMap hashMap = new HashMap();
            JSONObject jSONObject = jsonArray.getJSONObject(i);
            Iterator<String> iterator = jSONObject.keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                hashMap.put(next, jSONObject.getString(next));
            }
            arrayList.add(hashMap);
        }
        return arrayList;
    }

    public final AppInstance app;
    @Nullable
    public final AnalyticsBridge analytics;
    public final Executor executor;
    public final ConfigCache fetchedCache;
    public final ConfigCache activatedCache;
    public final com.google.firebase.remoteconfig.internal.c configFetcher;
    public final ConfigListeners configListeners;
    public final ConfigUpdateRegistry settingsClient;
    public final RolloutMetadata rolloutMetadata;

    public RemoteConfigManager(
            AppInstance app,
            @Nullable AnalyticsBridge analytics,
            ScheduledExecutorService executorService,
            ConfigCache fetchedCache,
            ConfigCache activatedCache,
            ConfigCache extraCache,
            com.google.firebase.remoteconfig.internal.c configFetcher,
            ConfigListeners configListeners,
            ConfigUpdateRegistry settingsClient,
            RolloutMetadata rolloutMetadata) {
        this.app = app;
        this.analytics = analytics;
        this.executor = executorService;
        this.fetchedCache = fetchedCache;
        this.activatedCache = activatedCache;
        this.configFetcher = configFetcher;
        this.configListeners = configListeners;
        this.settingsClient = settingsClient;
        this.rolloutMetadata = rolloutMetadata;
    }

    @NonNull
    public final PendingTask<Boolean> activateFetched() {
        ConfigCache fetched = fetchedCache;
        ConfigCache activated = activatedCache;
        PendingTask fetchedTask = fetched.load();
        PendingTask activatedTask = activated.load();
        ActivateContinuation continuation = new ActivateContinuation(this, fetchedTask, activatedTask);
        return ReviewTasks.whenAll(new PendingTask[] {fetchedTask, activatedTask}).continueWith(executor, continuation);
    }

    @NonNull
    public final String getAdConfig() {
        ConfigListeners listeners = configListeners;
        // A missing container or a missing key both leave adConfig null: getString throws
        // JSONException for an absent key, and that case sends the method to the defaults path.
        com.google.firebase.remoteconfig.internal.b_2 container = listeners.cache.getCached();
        String adConfig = null;
        if (container != null) {
            try {
                adConfig = container.b.getString("ad_config");
            } catch (JSONException localJSONException) {

                adConfig = null;
            }
        }
        if (adConfig != null) {
            // The cache is read a second time here; if that read is null, listeners are skipped
            // but the value is still returned.
            com.google.firebase.remoteconfig.internal.b_2 activeContainer = listeners.cache.getCached();
            if (activeContainer != null) {
                HashSet localHashSet;
                localHashSet = listeners.listeners;
                // Locking the set keeps other code that locks it from changing it mid-loop, and
                // each listener's DispatchRunnable is handed to the listeners' executor rather
                // than run here.
                synchronized (localHashSet) {
                    for (ParameterListener listener : (HashSet<ParameterListener>) listeners.listeners) {
                        Executor localExecutor = listeners.executor;
                        DispatchRunnable dispatch = new DispatchRunnable(1, listener, "ad_config", activeContainer);
                        localExecutor.execute(dispatch);
                    }
                }
            }
            return adConfig;
        }
        // Reached only when no active value exists; a default value is returned without notifying
        // any listener.
        com.google.firebase.remoteconfig.internal.b_2 defaults = listeners.defaultsCache.getCached();
        String defaultValue = null;
        if (defaults != null) {
            try {
                defaultValue = defaults.b.getString("ad_config");
            } catch (JSONException localJSONException) {
                // a missing default falls back to the empty string below
            }
        }

        if (defaultValue != null) return defaultValue;
        // With neither an active nor a default value, a warning is logged and the empty string is
        // returned, so callers never receive null.
        Log.w(
                "FirebaseRemoteConfig",
                "No value of type 'String' exists for parameter key 'ad_config'.");
        return "";
    }
}
