/*
 * Carries the state of a suspended animateToZero call on its owner: fields keep values across
 * suspension, and invokeSuspend records the outcome, sets the label's sign bit and calls
 * animateToZero again with this continuation.
 */
package uz.myid.android.sdk

internal class AnimateToZeroContinuation(
  @JvmField val owner: UpdatableAnimationState,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

  @JvmField public var ownerState: UpdatableAnimationState? = null

  @JvmField public var mutator: uA1? = null

  @JvmField public var onComplete: (() -> Unit)? = null

  @JvmField public var startValue: Float = 0.0f

  @JvmField public var result: Any? = null

  @JvmField public var label: Int = 0

  override fun invokeSuspend(outcome: Any?): Any? {
    result = outcome
    label = label or Int.MIN_VALUE
    return owner.animateToZero(null, null, this)
  }
}
