package uz.myid.android.sdk

/**
 * Factory functions for sequences: single-pass wrappers, the empty sequence and generated sequences.
 */
open class SequenceFactories : JvmSequenceFunctions {
    constructor() : super(0)

    constructor(i: Int) : super(0)

    companion object {
        /** Returns a sequence over [iterator] that can be iterated only once. */
        @JvmStatic
        fun <T> asSequence(iterator: Iterator<T>): Sequence<T> = constrainOnce(Sequence { iterator })

        /** Wraps [sequence] so that it can be iterated only once, unless it is already wrapped. */
        @JvmStatic
        fun <T> constrainOnce(sequence: Sequence<T>): Sequence<T> {
            // Prevents double wrapping; wrapping again would not change the single-use behaviour.
            return if (sequence is SingleUseSequence<*>) sequence else SingleUseSequence(sequence)
        }

        @JvmStatic
        fun <T> emptySequence(): Sequence<T> = EmptyItemSequence

        /**
         * Starts with [seed] and applies [nextFunction] to the last element until it returns `null`.
         * A `null` seed gives an empty sequence.
         */
        @JvmStatic
        fun <T : Any> generateSequence(nextFunction: (T) -> T?, seed: T?): Sequence<T> {
            // The seed is the first element; the sequence stops when nextFunction returns null.
            return if (seed == null) EmptyItemSequence else GeneratedSequence({ seed }, nextFunction)
        }

        /**
         * Calls [nextFunction] for every element until it returns `null`.
         * The result can be iterated only once.
         */
        @JvmStatic
        fun generateSequence(nextFunction: IntBoundSupplier): Sequence<Any> =
            constrainOnce(GeneratedSequence(nextFunction, { _: Any -> nextFunction() }))
    }
}
