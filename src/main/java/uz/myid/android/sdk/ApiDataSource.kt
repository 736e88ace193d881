package uz.myid.android.sdk

/**
 * Errors from calls pass through the shared handler in BaseRepository.
 */
class ApiDataSource(
    private val apiService: AuthApi,
    errorHandler: ErrorHandler
) : BaseRepository(errorHandler)
