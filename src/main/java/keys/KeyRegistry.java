/*
 * A single static, raw-typed ConcurrentHashMap shared by every caller across threads.
 */
package keys;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyRegistry
{
	public static final ConcurrentHashMap registry = new ConcurrentHashMap<>();
}
