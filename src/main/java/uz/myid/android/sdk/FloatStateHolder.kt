/*
 * Process-wide singleton holding one FloatValueState, created once and shared by every caller.
 */
package uz.myid.android.sdk

object FloatStateHolder {
    val floatState = FloatValueState<Float>()
}
