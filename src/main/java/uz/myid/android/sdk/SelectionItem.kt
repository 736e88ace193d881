/*
 * Base for selection entries with a title and a type. The factory builds data-class instances, so
 * their equality depends on id, title and type.
 */
package uz.myid.android.sdk

abstract class SelectionItem : IdentifiedItem2 {
    abstract val title: Any
    abstract val type: SelectionType

    object SelectionItemFactory {

        /**
         * Every item made here shares the id "unspecified".
         */
        fun create(title: Any, type: SelectionType.Kind): DefaultSelectionItem {
            return DefaultSelectionItem(
                id = "unspecified",
                title = title,
                type = type
            )
        }

        data class DefaultSelectionItem(
            override val id: String,
            override val title: Any,
            override val type: SelectionType
        ) : SelectionItem()
    }
}
