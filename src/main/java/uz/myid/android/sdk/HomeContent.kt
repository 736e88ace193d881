/*
 * Sealed set of home-screen content blocks. Every field of each data variant defaults to null, so
 * any of them may be absent, and UnSupported is a singleton variant with no fields.
 */
package uz.myid.android.sdk

sealed class HomeContent {
    data class Header(val title: String? = null, val text: String? = null, val image: String? = null) : HomeContent()
    data class Section(val title: String? = null, val rows: List<SectionRow>? = null) : HomeContent()
    data object UnSupported : HomeContent()
    data class FactoidList(val title: String? = null, val items: List<FactoidItem>? = null) : HomeContent()
    data class Contacts(val title: String? = null, val items: List<ItemModel>? = null) : HomeContent()
    data class LinkCards(val title: String? = null, val items: List<ItemModel>? = null) : HomeContent()
}
