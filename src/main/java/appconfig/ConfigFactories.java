/*
 * Holds one shared ConfigFactory, created when this class loads.
 */
package appconfig;

public final class ConfigFactories
{
	public static final ConfigFactory configFactory = new ConfigFactory();
}
