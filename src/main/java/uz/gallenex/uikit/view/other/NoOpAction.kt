/*
 * A shared callback that does nothing, used as setState's default button action.
 */
package uz.gallenex.uikit.view.other

object NoOpAction : () -> Unit {

    override fun invoke() {

    }

}
