/*
 * A Key that adds no bytes to a digest and is shared through one instance; with no equals or
 * hashCode of its own, it compares by identity.
 */
package keys;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import data.Key;

/** A signature that is empty. */
public final class EmptyKey implements Key
{
      public static final EmptyKey instance = new EmptyKey();

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest)
    {
        // Do nothing.
    }

    @Override
    public String toString()
    {
        return "EmptySignature";
    }
}
