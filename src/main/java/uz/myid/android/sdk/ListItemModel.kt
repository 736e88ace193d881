/*
 * Describes a list row's content and look on top of an id; Factory.create fills the defaults into
 * DefaultListItemModel, the only concrete model here.
 */
package uz.myid.android.sdk

abstract class ListItemModel : IdentifiedItem2 {
    /**
     * Typed Any, so the type system does not limit what a title holds.
     */
    abstract val title: Any
    abstract val description: Any?
    abstract val size: TextStyles
    abstract val icon: ListIcon?
    abstract val type: ToastStyle
    abstract val maxLines: Int

    /**
     * create always gives the id "unspecified" and the type ToastStyle.Info, so items built
     * here cannot be told apart by id.
     */
    object Factory {
        /**
         * JvmStatic lets Java code call Factory.create directly instead of going through the
         * object's instance.
         */
        @JvmStatic
        fun create(
            title: Any,
            description: String? = null,
            size: TextStyles = TextStyles.Default,
            icon: ListIcon? = ListIcon.Default,
            maxLines: Int = 2
        ): DefaultListItemModel =
            DefaultListItemModel("unspecified", title, description, size, icon,
                ToastStyle.Info, maxLines)

        /**
         * As a data class, its equality and hashCode cover all seven fields, while toString is
         * overridden to print a "DefaultImpl" prefix.
         */
        data class DefaultListItemModel(
            override val id: String,
            override val title: Any,
            override val description: Any?,
            override val size: TextStyles,
            override val icon: ListIcon?,
            override val type: ToastStyle,
            override val maxLines: Int,
        ) : ListItemModel() {
            override fun toString(): String =
                "DefaultImpl(id=$id, title=$title, description=$description, size=$size, icon=$icon, type=$type, maxLines=$maxLines)"
        }
    }
}
