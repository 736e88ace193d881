/*
 * Maps three states to pairs of colors passed through the du0 argument. NORMAL and OVERDUE share
 * the muted secondary color and differ only in primary, while FULL has its own primary and
 * secondary. Callers choose a state object and ask it for primaryColor or secondaryColor.
 */
package uz.myid.android.sdk

/**
 * Primary and secondary colors for the FULL, NORMAL and OVERDUE states.
 */
internal sealed class ColorSelector {
    /**
     * Primary color of the state.
     */
    abstract fun primaryColor(composer: du0): Long

    /**
     * Secondary color of the state.
     */
    abstract fun secondaryColor(composer: du0): Long

    internal data object OVERDUE : ColorSelector() {
        override fun primaryColor(composer: du0): Long {
            // Unlike every other lookup here, this one does not call L and F itself. It hands a
            // fixed key and the composer, passed twice, to BooleanStringBuilder.groupedColor.
            return BooleanStringBuilder.groupedColor(composer, -842437820, composer)
        }

        override fun secondaryColor(composer: du0): Long {
            // Each lookup opens with L and its own distinct fixed key, then reads the color, then
            // calls F. Keep this order when adding a state.
            composer.L(-1048501950)
            // This is the same muted secondary that NORMAL returns.
            val color: Long = AppUtils2.getLifecycleOwner(composer).mutedSecondary()
            composer.F()
            return color
        }
    }

    internal data object NORMAL : ColorSelector() {
        override fun primaryColor(composer: du0): Long {
            composer.L(357198371)
            val color: Long = AppUtils2.getLifecycleOwner(composer).normalPrimary()
            composer.F()
            return color
        }

        override fun secondaryColor(composer: du0): Long {
            composer.L(350551141)
            val color: Long = AppUtils2.getLifecycleOwner(composer).mutedSecondary()
            composer.F()
            return color
        }
    }

    internal data object FULL : ColorSelector() {
        override fun primaryColor(composer: du0): Long {
            composer.L(-419723205)
            val color: Long = AppUtils2.getLifecycleOwner(composer).fullPrimary()
            composer.F()
            return color
        }

        override fun secondaryColor(composer: du0): Long {
            composer.L(2100937469)
            val color: Long = AppUtils2.getLifecycleOwner(composer).fullSecondary()
            composer.F()
            return color
        }
    }
}
