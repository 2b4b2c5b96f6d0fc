/*
 * Value type carrying only a non-null set of updated key names.
 */
package app.permissions;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.util.Set;

@AutoValue
public abstract class ConfigUpdate {
    @NonNull
    public abstract Set<String> updatedKeys();
}
