/*
 * Holds an AuthApi service and hands the error mapper to BaseRepository.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.ErrorResponseMapper as ErrorHandler

class ApiDataSource(
    private val apiService: AuthApi,
    errorHandler: ErrorHandler
) : BaseRepository(errorHandler)
