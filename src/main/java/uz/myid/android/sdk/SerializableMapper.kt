package uz.myid.android.sdk

/**
 * Fetches the device's push token; a failure comes back as a failed Result.
 */
interface SerializableMapper {
    suspend fun map(): Result<String>
}
