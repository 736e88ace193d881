/*
 * Builds an AddCard analytics event whose category is read from the mutable companion field at
 * construction.
 */
package uz.myid.android.sdk

class AddCardEvent(
    event: String
) : AnalyticsEvent7(
    event = event,
    eventCategory = "AddCard",
    category = category,
    label = null,
    value = null,
    nonInteraction = null,
) {
    companion object {
        var category = "Contact"
    }
}
