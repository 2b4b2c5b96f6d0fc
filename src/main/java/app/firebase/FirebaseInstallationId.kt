/*
 * Pairs a nullable fid with a nullable authToken, compared by value.
 */
package app.firebase

data class FirebaseInstallationId(val fid: String?, val authToken: String?)
