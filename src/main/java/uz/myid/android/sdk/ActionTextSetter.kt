/*
 * Sealed type with one object variant, SetActionText, used as a singleton signal.
 */
package uz.myid.android.sdk

internal sealed interface ActionTextSetter {
    data object SetActionText : ActionTextSetter
}
