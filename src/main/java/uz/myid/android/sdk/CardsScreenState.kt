/*
 * Models for the sections of a cards screen: one empty singleton plus data classes. Each field
 * defaults to null, so any section can be built with only some of its parts. LinkCards holds the
 * same ContactItem type as Contacts.
 */
package uz.myid.android.sdk

sealed class CardsScreenState {
    object EmptyState : CardsScreenState()

    data class Header(
        val title: String? = null,
        val text: String? = null,
        val image: String? = null
    ) : CardsScreenState()

    data class Section(
        val title: String? = null,
        val rows: List<SectionRow>? = null
    ) : CardsScreenState()

    data class Contacts(
        val title: String? = null,
        val items: List<ContactItem>? = null
    ) : CardsScreenState()

    data class LinkCards(
        val title: String? = null,
        val items: List<ContactItem>? = null
    ) : CardsScreenState()

    data class FactoidList(
        val title: String? = null,
        val items: List<FactoidItem>? = null
    ) : CardsScreenState()
}
