/*
 * Data class of settings in which every field has a default, so callers override only what they
 * need. copy changes single fields.
 */
package uz.myid.android.sdk

public data class RealSettings public constructor(
    public val sideEffectBufferSize: Int = -2,
    public val idlingRegistry: Marker15 = BooleanFeatureKey(),
    public val eventLoopDispatcher: CoroutineElement = DispatcherDefaults.eventLoop,
    public val intentLaunchingDispatcher: CoroutineElement = DispatcherDefaults.intentLaunching,
    public val exceptionHandler: ExceptionHandlerElement? = null,
    public val repeatOnSubscribedStopTimeout: Long = 100L
)
