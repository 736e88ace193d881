/*
 * Resolves the colours of a button variant from theme objects reached through the composer. Each
 * of the five variants supplies content, border and background colours. Most read them from the
 * object AppUtils2.getLifecycleOwner returns, while Ghost takes its background from
 * AppUtils2.getRouterState and its content from resolveGhostTint. The remember helpers pick a
 * colour for the enabled or disabled state, wrap it in a Color2 and pass it to
 * StateFactory.rememberMutable.
 */
package uz.myid.android.sdk

/** Sealed hierarchy for button appearance. */
sealed class ButtonStyle {
    abstract fun contentColor(composer: Composer): Long
    abstract fun borderColor(composer: Composer): Long
    abstract fun backgroundColor(composer: Composer): Long

    /** Theme tint; [Primary] overrides it. */
    open fun resolveGhostTint(composer: Composer): Long = AppUtils2.getLifecycleOwner(composer).defaultTint()

    companion object {
        /** Same default colour whether enabled or not. */
        fun rememberStaticColor(enabled: Boolean, composer: Composer): MutableValue<Color2> {
            val target = if (enabled) Color2.defaultColor else Color2.defaultColor
            return StateFactory.rememberMutable(Color2(target), composer)
        }
    }

    /**
     * A disabled button reuses the enabled background passed through Color2.withAlpha with 0.5f,
     * so only the alpha changes. No animation step happens here: the chosen value goes straight to
     * StateFactory.rememberMutable.
     */
    fun rememberAnimatedColor(enabled: Boolean, composer: Composer): MutableValue<Color2> {
        val target = if (enabled) backgroundColor(composer) else Color2.withAlpha(backgroundColor(composer), 0.5f)
        return StateFactory.rememberMutable(Color2(target), composer)
    }

    /**
     * Follows the same enabled/disabled rule as rememberAnimatedColor, applied to borderColor. For
     * example, a disabled Secondary button gets secondaryBorder() with alpha 0.5f.
     */
    fun rememberAnimatedBorderColor(enabled: Boolean, composer: Composer): MutableValue<Color2> {
        val target = if (enabled) borderColor(composer) else Color2.withAlpha(borderColor(composer), 0.5f)
        return StateFactory.rememberMutable(Color2(target), composer)
    }

    data object Primary : ButtonStyle() {
        override fun contentColor(composer: Composer): Long =
            AppUtils2.getLifecycleOwner(composer).primaryContent()

        override fun borderColor(composer: Composer): Long =
            AppUtils2.getLifecycleOwner(composer).primaryBorder()

        override fun backgroundColor(composer: Composer): Long =
            AppUtils2.getLifecycleOwner(composer).primaryBackground()

        /**
         * Primary is the only variant that overrides the tint. Ghost does not, so Ghost content
         * resolves to the base defaultTint().
         */
        override fun resolveGhostTint(composer: Composer): Long =
            AppUtils2.getLifecycleOwner(composer).primaryTint()
    }

    data object Secondary : ButtonStyle() {
        override fun contentColor(composer: Composer): Long =
            AppUtils2.getLifecycleOwner(composer).secondaryContent()

        override fun borderColor(composer: Composer): Long =
            AppUtils2.getLifecycleOwner(composer).secondaryBorder()

        override fun backgroundColor(composer: Composer): Long =
            AppUtils2.getLifecycleOwner(composer).secondaryBackground()
    }

    /**
     * White and Transparent share neutralBorder() for their border.
     */
    data object White : ButtonStyle() {
        override fun contentColor(composer: Composer): Long =
            AppUtils2.getLifecycleOwner(composer).whiteContent()

        override fun borderColor(composer: Composer): Long =
            AppUtils2.getLifecycleOwner(composer).neutralBorder()

        override fun backgroundColor(composer: Composer): Long =
            AppUtils2.getLifecycleOwner(composer).whiteBackground()
    }

    data object Transparent : ButtonStyle() {
        override fun contentColor(composer: Composer): Long =
            AppUtils2.getLifecycleOwner(composer).accent()

        override fun borderColor(composer: Composer): Long =
            AppUtils2.getLifecycleOwner(composer).neutralBorder()

        /**
         * The background uses the same accent as the content, passed to Color2.withAlpha with
         * 0.1f, so the fill is a faint version of the text colour.
         */
        override fun backgroundColor(composer: Composer): Long =
            Color2.withAlpha(AppUtils2.getLifecycleOwner(composer).accent(), 0.1f)
    }

    data object Ghost : ButtonStyle() {
        /**
         * Content uses the ghost tint and the background comes from the router-state colour,
         * while the border comes from the theme.
         */
        override fun contentColor(composer: Composer): Long =
            resolveGhostTint(composer)

        override fun borderColor(composer: Composer): Long =
            AppUtils2.getLifecycleOwner(composer).ghostBorder()

        override fun backgroundColor(composer: Composer): Long =
            AppUtils2.getRouterState(composer).ghostColor()
    }
}
