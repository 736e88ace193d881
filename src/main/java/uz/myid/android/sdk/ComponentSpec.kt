/*
 * Describes a component by its result type and size, with a factory that fills in a fixed id and a
 * medium default size.
 */
package uz.myid.android.sdk

abstract class ComponentSpec : IdentifiedItem2 {
    abstract val type: ResultValue
    abstract val size: SizeSpec

    companion object Factory {
        val DEFAULT_SIZE: SizeSpec = SizeSpec.Medium

        /**
         * Every spec built here has the id "unspecified", so equality between two such DefaultImpl
         * values rests on type and size alone.
         */
        fun create(
            type: ResultValue,
            size: SizeSpec = DEFAULT_SIZE
        ): ComponentSpec = DefaultImpl(
            id = "unspecified",
            type = type,
            size = size
        )

        data class DefaultImpl(
            override val id: String,
            override val type: ResultValue,
            override val size: SizeSpec
        ) : ComponentSpec()
    }
}
