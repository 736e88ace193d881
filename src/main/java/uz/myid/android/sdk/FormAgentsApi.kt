package uz.myid.android.sdk

/**
 * The path is relative; callers must run the call inside a coroutine.
 */
interface FormAgentsApi {
    /**
     * Loads the form agents status.
     */
    @GET("services/dynamicformms/api/form-agents/status")
    suspend fun getFormAgentStatus() : Result2<List<ProductStatusResponse>>
}
