/*
 * Finishes an access-token refresh once its batch of graph requests completes. It reads the
 * refresh result and the permission sets gathered during the batch. If the same user is still
 * logged in and something changed, it builds a new AccessToken and installs it as current. The new
 * token keeps the old token's application, user and source, and falls back to the old value for
 * any missing field. The owner's in-progress flag is cleared on every exit.
 */
package uz.myid.android.sdk

import com.facebook.AccessToken
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class PermissionRefreshCallback(
    val refreshResult: AccessTokenManager.RefreshResult,
    val accessToken: AccessToken,
    val permissionsCallSucceeded: AtomicBoolean,
    val permissions: Set<String>,
    val declinedPermissions: Set<String>,
    val expiredPermissions: Set<String>,
    val owner: AccessTokenManager
) : GraphRequestBatch.Callback {
    override fun onBatchCompleted(batch: GraphRequestBatch) {
        val accessToken1 = accessToken
        val refreshResult1 = refreshResult
        val permissionsCallSucceeded1 = permissionsCallSucceeded
        val permissions1 = permissions
        val declinedPermissions1 = declinedPermissions
        val expiredPermissions1 = expiredPermissions
        val owner1 = owner

        val newToken = refreshResult1.accessToken
        val expireTime = refreshResult1.expiresAt
        val dataAccessExpirationTime = refreshResult1.dataAccessExpirationTime
        val graphDomain = refreshResult1.graphDomain
        try {
            // Skips the update when the user has logged out or switched accounts during the
            // refresh; the comparison is by value on userId.
            if (AccessTokenManager.getInstance()
                    .currentAccessTokenField == null ||
                AccessTokenManager.getInstance().currentAccessTokenField?.userId !=
                accessToken1.userId)
                return
            // Updates only when the permissions call succeeded, a new token string arrived or an
            // absolute expiry was given; otherwise the current token stays as it is.
            if (permissionsCallSucceeded1.get() || newToken != null ||
                expireTime != 0
            ) {
                // Expiry order: expiresAt in epoch seconds, so 1700000000 becomes 1700000000000
                // ms; else expiresIn seconds from now, so 3600 adds 3600000 ms; else the old
                // expiry.
                val expires: Date =
                    if (refreshResult1.expiresAt != 0) Date(
                        refreshResult1.expiresAt.toLong() * 1000
                    ) else if (refreshResult1.expiresIn != 0) Date(
                        (Date().time
                                + refreshResult1.expiresIn * 1000L)
                    ) else accessToken1.expires
                val token = accessToken1.token
                val applicationId =
                    accessToken1.applicationId
                val userId = accessToken1.userId
                // The three permission sets are replaced together only when the permissions call
                // succeeded; otherwise all three come from the old token.
                val permissions =
                    if (permissionsCallSucceeded1.get()) permissions1 else accessToken1.permissions
                val declinedPermissions =
                    if (permissionsCallSucceeded1.get()) declinedPermissions1 else accessToken1.declinedPermissions
                val expiredionPermissions =
                    if (permissionsCallSucceeded1.get()) expiredPermissions1 else accessToken1.expiredPermissions
                val accessTokenSource =
                    accessToken1.source
                val lastRefresh = Date()
                // Data-access expiry also arrives in seconds and is multiplied by 1000; when
                // absent, the old value is kept.
                val dataAccessExpiration =
                    if (dataAccessExpirationTime != null) Date(
                        dataAccessExpirationTime.toLong() * 1000
                    ) else accessToken1.dataAccessExpirationTime
                val domain = graphDomain ?: accessToken1.graphDomain
    
                val updatedAccessToken = AccessToken(
                    newToken ?: token,
                    applicationId,
                    userId,
                    permissions,
                    declinedPermissions,
                    expiredionPermissions,
                    accessTokenSource,
                    expires,
                    lastRefresh,
                    dataAccessExpiration,
                    domain
                )
                AccessTokenManager.getInstance()
                    .setCurrentAccessToken(
                    updatedAccessToken,
                    true
                )
            }
        } finally {
            // Placed in finally, so the flag also resets after the early return or an exception,
            // letting a later refresh start.
            owner1.tokenRefreshInProgress.set(false)

        }
    }
}
