/*
 * Defines a closed set of icon sizes, each a singleton object with a constant width and height.
 * Because the interface is sealed, a when over IconSize can cover all four cases without an else
 * branch. Widths grow from Medium (88) through Large (128) and XLarge (152) to XXLarge (200), with
 * heights 16, 24, 38 and 48. The width-to-height ratios differ, so the sizes are not one shape
 * scaled up.
 */
package uz.myid.android.sdk

sealed interface IconSize {
    val height: Int

    val width: Int

    object Large : IconSize {
        override val width: Int
            get() = 128

        override val height: Int
            get() = 24

        public override fun toString(): String {
            return "Large"
        }

        /**
         * Returns a fixed constant, which is consistent with equals because only this one object
         * can ever be equal to itself.
         */
        public override fun hashCode(): Int {
            return 683835471
        }

        /**
         * Large is an object, so only one instance exists and this is in effect an identity check;
         * the type test returns false for everything else.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Large) return false

            return true
        }
    }

    object Medium : IconSize {
        override val width: Int
            get() = 88

        override val height: Int
            get() = 16

        public override fun toString(): String {
            return "Medium"
        }

        public override fun hashCode(): Int {
            return -244028191
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Medium) return false

            return true
        }
    }

    object XLarge : IconSize {
        override val width: Int
            get() = 152

        override val height: Int
            get() = 38

        public override fun toString(): String {
            return "XLarge"
        }

        public override fun hashCode(): Int {
            return 47723279
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is XLarge) return false

            return true
        }
    }

    object XXLarge : IconSize {
        override val width: Int
            get() = 200

        override val height: Int
            get() = 48

        public override fun toString(): String {
            return "XXLarge"
        }

        public override fun hashCode(): Int {
            return 1803081807
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is XXLarge) return false

            return true
        }
    }
}
