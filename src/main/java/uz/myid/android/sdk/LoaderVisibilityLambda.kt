/*
 * Shows or hides the screen's loader view from a Boolean value.
 */
package uz.myid.android.sdk

internal class LoaderVisibilityLambda(
    private val screen: CardRequisiteFragment2
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        // Any non-Boolean value throws ClassCastException.
        val visible = value as Boolean
        val viewLoader = screen.getBinding30().viewLoader
        // 0 is View.VISIBLE and 8 is View.GONE.
        viewLoader.visibility = if (visible) 0 else 8
    }
}
