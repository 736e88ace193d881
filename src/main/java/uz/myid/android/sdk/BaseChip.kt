/*
 * Defines a chip model with an id, optional icon and text, a size and a state color; size defaults
 * to Medium and state to the default state color. The companion's factory always builds a
 * DefaultImpl, and copy rebuilds a chip with only the state changed.
 */
package uz.myid.android.sdk

abstract class BaseChip : IdentifiedItem2 {
    override val id: String = IdentifiedItem2.BASE_IDENTIFIER
    abstract val icon: IconValue?
    abstract val text: ChipText?
    open val size: ComponentSize2 = defaultChipSize
    open val state: StateColor = defaultChipState

    companion object {
        private val defaultChipSize: ComponentSize2 = ComponentSize2.Medium
        private val defaultChipState: StateColor = StateColor.DefaultStateColor

        /**
         * Always leaves icon null; create forwards here without a size, so its chips are always
         * Medium.
         */
        operator fun invoke(
            id: String = IdentifiedItem2.BASE_IDENTIFIER,
            text: ChipText?,
            size: ComponentSize2 = defaultChipSize,
            state: StateColor,
        ): BaseChip = DefaultImpl(
            id = id,
            icon = null,
            text = text,
            size = size,
            state = state,
        )

        /** The factory under the name and parameter the installment answers call it by. */
        fun create(id: String, text: ChipText?, stateColor: StateColor): BaseChip = invoke(id = id, text = text, state = stateColor)

        data class DefaultImpl(
            override val id: String,
            override val icon: IconValue?,
            override val text: ChipText?,
            override val size: ComponentSize2,
            override val state: StateColor,
        ) : BaseChip()

        /**
         * Accepts any BaseChip but always returns a DefaultImpl, so a subclass's own type and
         * overrides are not kept.
         */
        fun BaseChip.copy(state: StateColor): BaseChip = DefaultImpl(
            id = id,
            icon = icon,
            text = text,
            size = size,
            state = state,
        )
    }
}

/** A chip's title: a string resource id or a text. */
typealias ChipText = Any
