/*
 * Creates a fresh Config with its no-argument constructor on every call to a().
 */
package appconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.hm0;

public final class ConfigFactory implements hm0<Config>
{
	@NonNull
	@Override
	public final Config a()
	{
		return new Config();
	}
}
