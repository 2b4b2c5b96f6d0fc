/*
 * Wraps any object as a Key. The digest reads the object's toString text, while equals and
 * hashCode go to the object's own equals and hashCode. So digest identity and map identity rest on
 * different methods of the wrapped object.
 */
package keys;

import util.Preconditions;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import data.Key;

final public class ObjectKey implements Key
{
	public final Object object;

	public ObjectKey(@NonNull Object object)
	{
		Preconditions.checkNotNull(object, "Argument must not be null");
		this.object = object;
	}

	@Override
	public void updateDigest(@NonNull MessageDigest messageDigest)
	{
		 // Only the text form in CHARSET is digested, so two objects with the same toString yield
		 // the same digest even if equals tells them apart.
		 messageDigest.update(object.toString().getBytes(CHARSET));
	}

	@Override
	public boolean equals(Object o)
	{
		if (o instanceof ObjectKey) {
			ObjectKey other = (ObjectKey) o;
			return object.equals(other.object);
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return object.hashCode();
	}

	@Override
	public String toString()
	{
		return "ObjectKey{" +
				"object=" + object +
				'}';
	}
}
