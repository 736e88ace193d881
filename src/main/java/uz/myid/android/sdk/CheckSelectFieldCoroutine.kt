/*
 * Loads select-field options for a check request and reports progress to the store. It dispatches
 * a start event, then a finish event, and then hands the store either the SelectResponse or the
 * exception from the result.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.common.data.model.request.CheckRequest
import uz.gallenex.feature.myhome.common.data.model.response.SelectResponse

suspend fun CheckSelectFieldCoroutine(store: ParamsCheckExecutor, check: CheckRequest) {
    store.dispatch(CheckParamsEvent.OnStartCheckParams)
    val result = (store.repository as MbmsRepositoryImpl).loadSelectFieldOptions(check)
    if (result !is Result2.Failure) {
        store.dispatch(CheckParamsEvent.OnFinishCheckParams)
        store.onSelectResponse(data = result as SelectResponse)
    }
    Result2.exceptionOrNull(result)?.also {
        store.dispatch(CheckParamsEvent.OnFinishCheckParams)
        ParamsCheckExecutor.onCheckError(store, throwable = it)
    }
}
