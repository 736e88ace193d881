/*
 * Describes a list row made of an avatar, detail content, a size and a colour type, with editable,
 * enabled, loading and selectable flags and an id. The three companion factories all route through
 * create, which builds the DefaultImpl data class. Items made here therefore compare and copy by
 * value.
 */
package uz.myid.android.sdk

abstract class AvatarListItem : IdentifiedItem2 {
    abstract val avatar: ViewState
    abstract val details: ComposableContent
    abstract val size: CardItemStyle
    abstract val type: StatusColors
    open val editable: Boolean = false
    open val enabled: Boolean = true
    open val loading: Boolean = false
    open val selectable: Boolean = false
    /**
     * Subclasses that do not override id report this shared placeholder.
     */
    override val id: String = "unspecified"

    companion object {

        /**
         * Builds a fresh item with loading forced to false. The flags default to not selectable,
         * not editable and enabled.
         */
        fun createWithDefaults(
            avatar: ViewState, size: CardItemStyle, type: StatusColors,
            id: String = "unspecified", selectable: Boolean = false, editable: Boolean = false,
            enabled: Boolean = true,
            details: ComposableContent
        ) = create(
            id = id, avatar = avatar, size = size, type = type, detailsPartType = details,
            selectable = selectable, editable = editable, enabled = enabled, loading = false
        )

        /**
         * Copies an existing item and keeps every property that is not passed. It is a member
         * extension of the companion, so it can only be called where the companion is in scope.
         * Example: item.createFrom(loading = true) gives a DefaultImpl equal to item except that
         * loading is true.
         */
        fun AvatarListItem.createFrom(
            id: String = this.id,
            selectable: Boolean = this.selectable,
            editable: Boolean = this.editable,
            enabled: Boolean = this.enabled,
            loading: Boolean = this.loading,
            size: CardItemStyle = this.size,
            type: StatusColors = this.type,
            avatar: ViewState = this.avatar,
            details: ComposableContent = this.details
        ) = create(
            id = id, avatar = avatar, size = size, type = type,
            detailsPartType = details, selectable = selectable,
            editable = editable, enabled = enabled, loading = loading
        )

        /**
         * Single construction point that needs every property stated and stores detailsPartType as
         * details.
         */
        fun create(
            id: String,
            avatar: ViewState,
            size: CardItemStyle,
            type: StatusColors,
            detailsPartType: ComposableContent,
            selectable: Boolean,
            editable: Boolean,
            enabled: Boolean,
            loading: Boolean
        ) = DefaultImpl(
            id = id, selectable = selectable, editable = editable, enabled = enabled,
            loading = loading, size = size, type = type, details = detailsPartType, avatar = avatar
        )

        /**
         * Generated equals and hashCode cover all nine properties, so two items with the same
         * values are equal.
         */
        data class DefaultImpl(
            override val id: String, override val selectable: Boolean, override val editable: Boolean,
            override val enabled: Boolean, override val loading: Boolean, override val size: CardItemStyle,
            override val type: StatusColors, override val details: ComposableContent,
            override val avatar: ViewState
        ) : AvatarListItem()
    }
}
