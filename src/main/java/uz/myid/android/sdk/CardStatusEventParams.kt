/*
 * Writes the entry point and card name into event parameters, each value paired with its key.
 */
package uz.myid.android.sdk

class CardStatusEventParams(
    private val entryPoint: String,
    private val cardName: String
) : Function1<EventParams, Unit> {
    override fun invoke(params: EventParams) {
        params.setNamedValue(entryPoint, "entry_point")
        params.setNamedValue(cardName, "card_name")
    }
}
