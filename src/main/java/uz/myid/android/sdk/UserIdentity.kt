package uz.myid.android.sdk

/**
 * A feature flag value that holds a Long (a remote config's whole number: a user id, a time in
 * milliseconds).
 */
data class UserIdentity(val id: Long) : FeatureFlagValue
