/*
 * Fills event parameters with the screen it came from under flow and the fixed card name under
 * card.
 */
package uz.myid.android.sdk

class UzcardJuniorFlow : (EventParams) -> Unit {
    private val cardName = "ACME_JUNIOR_UZCARD"

    override fun invoke(parameters: EventParams) {
        parameters.setNamedValue(parameters.resolveValue(EventParam.SCREEN_FROM), "flow")
        parameters.setNamedValue(cardName, "card")
    }
}
