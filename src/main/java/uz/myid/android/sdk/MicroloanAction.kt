/*
 * Closed set of microloan actions. Its single member requests loading of the microloan parameters.
 */
package uz.myid.android.sdk

internal sealed interface MicroloanAction {
    data object LoadMicroloanParameters : MicroloanAction
}
