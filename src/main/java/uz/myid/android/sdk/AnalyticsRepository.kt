/*
 * Contract for logging an analytics request with a token and reading state, event and error data.
 */
package uz.myid.android.sdk

interface AnalyticsRepository {
    fun logEvent(token: String, analyticsRequest: HomeDTORequest)

    fun getState(): CardSelectLiveData

    fun getEvents(): CardSelectLiveData

    fun getErrors(): CardSelectLiveData
}
