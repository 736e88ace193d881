/*
 * Two-case sealed result of an exit prompt: leave or keep going.
 */
package uz.myid.android.sdk

internal sealed interface ExitChoice {
    data object Exit : ExitChoice
    data object Continue : ExitChoice
}
