/*
 * Holds a loading flag and a timer value; its string form is labelled State rather than the class
 * name.
 */
package uz.myid.android.sdk

data class LoadingTimerState(
    val isLoading: Boolean = false,
    val timerValue: Int = 0,
) {
    override fun toString(): String {
        return "State(isLoading=$isLoading, timerValue=$timerValue)"
    }
}
