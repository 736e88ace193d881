/*
 * Reads the toggle node's current progress as a Float on each call.
 */
package uz.myid.android.sdk

class FloatValueGetter(val source: SemanticsToggleNode) : () -> Float {
    override fun invoke(): Float = source.model.state.getProgress().toFloat()
}
