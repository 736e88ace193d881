/*
 * Four counter states: inactive, active, and errors at the minimum and maximum bound.
 */
package uz.gallenex.uikit.view.input

enum class CounterState {
    IN_ACTIVE,
    ACTIVE,
    MIN_ERROR,
    MAX_ERROR;

    companion object
}
