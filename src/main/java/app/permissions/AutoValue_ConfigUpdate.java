/*
 * Immutable ConfigUpdate holding a set of updated key names, with value-based equality and
 * hashing.
 */
package app.permissions;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public final class AutoValue_ConfigUpdate extends ConfigUpdate {

    public final Set<String> updatedKeys;

    /**
     * The given set is stored as is, not copied.
     */
    public AutoValue_ConfigUpdate(HashSet keys) {
        this.updatedKeys = keys;
    }

    @Override
    @NonNull
    public final Set<String> updatedKeys() {
        return this.updatedKeys;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ConfigUpdate qualifies, not only this class, so two updates with equal key sets are
        // equal.
        if ((o instanceof ConfigUpdate)) {
            ConfigUpdate other = (ConfigUpdate) o;
            return updatedKeys.equals(other.updatedKeys());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal key sets give equal hashes, matching equals; an empty set hashes to 0 ^ 1000003 =
        // 1000003.
        return this.updatedKeys.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ConfigUpdate{updatedKeys=" + updatedKeys + "}";
    }
}
