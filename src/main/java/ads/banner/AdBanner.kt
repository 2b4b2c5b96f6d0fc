/*
 * Gives the banner controller two more names in this package.
 */
package ads.banner

typealias AdController = ads.AdController
typealias AdBanner = ads.AdController
