/*
 * Joins an int to another Key so both feed the digest and equality. Two IntKeys match only when
 * their values and their wrapped keys are both equal.
 */
package keys;

import util.HashUtil;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import data.Key;

public final class IntKey implements Key
{

	public final int value;
	public final Key key;

	public IntKey(int value, Key key)
	{
		this.value = value;
		this.key = key;
	}

	@Override
	public void updateDigest(@NonNull MessageDigest messageDigest)
	{
		// The wrapped key is written first, then the value; key must be non-null, since this call
		// and equals dereference it.
		key.updateDigest(messageDigest);

		// ByteBuffer writes big-endian by default, so 258 becomes the four bytes 00 00 01 02.
		final byte[] valueData = ByteBuffer.allocate(4).putInt(value).array();
		messageDigest.update(valueData);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o instanceof IntKey)
		{
			IntKey other = (IntKey) o;
			return value == other.value && key.equals(other.key);
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return HashUtil.hash(value, key);
	}
}
