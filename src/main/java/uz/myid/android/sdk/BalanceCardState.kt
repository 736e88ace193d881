/*
 * Holds the state of a balance card: size, logo and button icons, a balance component, limit tabs
 * with a selected index, and an enabled flag. DefaultImpl is the one concrete data class for it.
 * The copy extension accepts any implementation and always returns a DefaultImpl, so an update
 * turns any subclass into that data class.
 */
package uz.myid.android.sdk

abstract class BalanceCardState : UIState {
    abstract val size: SpacingValue
    abstract val logoIcon: IconValue
    abstract val buttonIcon: IconValue
    abstract val balance: ComponentSpec
    abstract val selectedLimitIndex: Int
    abstract val tabs: ItemList<ListItem>
    abstract val enabled: Boolean

    companion object {
        data class DefaultImpl(
            override val id: String,
            override val size: SpacingValue,
            override val logoIcon: IconValue,
            override val buttonIcon: IconValue,
            override val balance: ComponentSpec,
            override val selectedLimitIndex: Int,
            override val tabs: ItemList<ListItem>,
            override val enabled: Boolean,
        ) : BalanceCardState()

        /**
         * Only balance, selectedLimitIndex and enabled can be replaced. Id, size, icons and tabs
         * are carried over, and the index is passed on as given.
         */
        fun BalanceCardState.copy(
            balance: ComponentSpec = this.balance,
            selectedLimitIndex: Int = this.selectedLimitIndex,
            enabled: Boolean = this.enabled,
        ): DefaultImpl {
            return DefaultImpl(
                id = this.id,
                size = this.size,
                logoIcon = this.logoIcon,
                buttonIcon = this.buttonIcon,
                balance = balance,
                selectedLimitIndex = selectedLimitIndex,
                tabs = this.tabs,
                enabled = enabled,
            )
        }
    }
}
