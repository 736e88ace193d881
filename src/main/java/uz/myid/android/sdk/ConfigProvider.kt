package uz.myid.android.sdk

/**
 * Exposes the current Config to callers that hold this provider.
 */
interface ConfigProvider : BaseProvider {
    fun getConfig(): Config
}
