/*
 * Copies the context, its package name and the AppInfo's appId once, at construction; a later
 * reassignment of appId on the AppInfo is not seen here.
 */
package appconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import adsruntime.AppInfo;

public final class AppConfig
{
	public final Context context;
	public final String  packageName;
	public final String  appId;

	public AppConfig(@NonNull final Context context, @NonNull AppInfo appConfig)
	{
		this.context = context;
		packageName = context.getPackageName();
		appId = appConfig.appId;
	}
}
