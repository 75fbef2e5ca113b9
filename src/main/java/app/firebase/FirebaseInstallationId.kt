/*
 * A data class holding two nullable strings, with value equality and copy.
 */
package app.firebase

data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
