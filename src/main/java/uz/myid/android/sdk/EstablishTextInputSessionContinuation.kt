/*
 * Resumption frame for establishTextInputSession: it stores the resume value and re-enters that
 * function with itself.
 */
package uz.myid.android.sdk

@CoroutineDebugMetadata(
    c = "androidx.compose.ui.platform.PlatformTextInputModifierNodeKt",
    f = "PlatformTextInputModifierNode.kt",
    l = [143],
    m = "establishTextInputSession"
)
internal class EstablishTextInputSessionContinuation(
    completion: BaseContinuation<*>?
) : ContinuationFrame(completion) {
    var result: Any? = null
    var label: Int = 0

    // Construction without a completion always fails
    constructor() : this(null) {
        throw NullPointerException()
    }

    override fun invokeSuspend(obj: Any): Any? {
        result = obj
        // The sign bit flags this frame as being resumed, so the callee reuses it rather than
        // making a new one.
        this.label = this.label or Int.MIN_VALUE
        return PlatformTextInputModifierNodeKt.establishTextInputSession(null, null, this)
    }
}
