/*
 * Groups three Boolean flags, each false unless set when constructed.
 */
package app.settings

data class Options(val isCreatedAtStart: Boolean = false, val override: Boolean = false, val isExtraDefinition: Boolean = false)
