/*
 * An effect type whose only case carries a successful DateValue result.
 */
package uz.myid.android.sdk

sealed interface ResultEffect : Effect {
    class Success(val result: DateValue) : ResultEffect
}
