/*
 * Holds an animation state and its two times; setState keeps animatingTime in line with the new
 * state.
 */
package uz.myid.android.sdk

class AnimationStateHolder {

    @JvmField
    var animatingTime: Long = 0
    @JvmField
    var animatedTime: Long = 0
    @JvmField
    var state: AnimationState = AnimationState.IDLE

    fun setState(state: AnimationState) {
        // ANIMATED copies animatedTime, IDLE resets it to 0, and ANIMATING keeps the current
        // value.
        animatingTime = if (state == AnimationState.ANIMATED) animatedTime else if (state == AnimationState.IDLE) 0 else animatingTime
        this.state = state
    }

    enum class AnimationState {
        ANIMATED, ANIMATING, IDLE
    }
}
