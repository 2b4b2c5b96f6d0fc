/*
 * Builds a new AppConfig on every call to a(). Each call asks both providers for their current
 * values, and nothing is cached here, so callers that need one shared instance must keep it
 * themselves.
 */
package appconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.hm0;
import com.google.android.gms.internal.ads.rm0;

import adsruntime.AppInfo;

public final class AppConfigFactory implements hm0<AppConfig>
{
	public final rm0<Context>    contextProvider;
	public final rm0<AppInfo> appConfigProvider;

	public AppConfigFactory(rm0<Context> contextProvider, rm0<AppInfo> appConfigProvider)
	{
		this.contextProvider = contextProvider;
		this.appConfigProvider = appConfigProvider;
	}

	@NonNull
	@Override
	public final AppConfig a()
	{
		return new AppConfig(contextProvider.a(), appConfigProvider.a());
	}
}
