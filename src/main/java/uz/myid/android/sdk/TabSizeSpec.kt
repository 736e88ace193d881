/*
 * Closed set of tab size presets: Default has height 44 and LimitTabSize has height 36, and both
 * use padding 2. Each preset is a singleton whose equals accepts any instance of its own type and
 * whose hashCode is a fixed constant, so the presets work as stable keys.
 */
package uz.myid.android.sdk

public sealed class TabSizeSpec {

    abstract val tabHeight: Float

    abstract val tabPadding: Float

    public object DefaultTabSize : TabSizeSpec() {
        override val tabHeight: Float
            get() = 44f

        override val tabPadding: Float
            get() = 2f

        override fun equals(other: Any?): Boolean = this === other || other is DefaultTabSize

        override fun hashCode(): Int = -1019119979

        /**
         * The Default preset prints as "Default", while the other preset prints its full type
         * name.
         */
        override fun toString(): String = "Default"
    }

    public object LimitTabSize : TabSizeSpec() {
        override val tabHeight: Float
            get() = 36f

        override val tabPadding: Float
            get() = 2f

        override fun equals(other: Any?): Boolean = this === other || other is LimitTabSize

        override fun hashCode(): Int = -529962713

        override fun toString(): String = "LimitTabSize"
    }
}
