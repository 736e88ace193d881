/*
 * Unwraps the MutableRef holders and passes their current values, with the other arguments, to
 * executeRequest, returning its result. The request value must be an EngineEntity, or the cast
 * throws ClassCastException.
 */
package uz.myid.android.sdk

internal suspend fun ImageEngine.executeEngine(
    request: MutableRef<BaseEntity>,
    options: MutableRef<ComponentRegistry>,
    context: ImageRequest,
    data: Any,
    eventListener: MutableRef<ImageRequestOptions>,
    callFactory: RouteNavigator
): Any? =
    executeRequest(
        request.value as EngineEntity,
        options.value,
        context,
        data,
        eventListener.value,
        callFactory
    )
