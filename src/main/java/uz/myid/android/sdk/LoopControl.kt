/*
 * A sealed type with exactly two singleton values, Continue and Exit.
 */
package uz.myid.android.sdk

public sealed interface LoopControl {
    public data object Continue : LoopControl
    public data object Exit : LoopControl
}
