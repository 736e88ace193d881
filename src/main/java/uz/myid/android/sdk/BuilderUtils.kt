package uz.myid.android.sdk

import java.util.Collections

open class BuilderUtils() {

    constructor(@Suppress("UNUSED_PARAMETER") i: Int) : this()

    companion object {
        // Makes the builder read-only; an empty builder is replaced by the shared empty one
        @JvmStatic
        fun finishBuilder(builder: ImmutableListBuilder<*>): ImmutableListBuilder<*> {
            // Fails on a builder that is already read-only, so a builder can be finished only
            // once.
            builder.checkMutable()
            builder.isReadOnly = true
            // Empty builders collapse to the shared EMPTY instance; callers should not expect
            // their own builder back.
            return if (builder.length <= 0) ImmutableListBuilder.EMPTY else builder
        }

        @JvmStatic
        fun <E> newBuilder(): ImmutableListBuilder<E> = ImmutableListBuilder()

        @JvmStatic
        fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

        // Puts a null right after the last element when the array has room for it
        @JvmStatic
        fun nullTerminate(size: Int, array: Array<Any?>) {
            // If size equals the array length, nothing is written, and no exception is thrown.
            if (size < array.size) {
                array[size] = null
            }
        }
    }
}
