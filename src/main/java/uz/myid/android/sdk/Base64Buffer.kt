package uz.myid.android.sdk

public class Base64Buffer {
    internal var inputSize: Long = 0L
    internal var outputSize: Long = 0L
    internal val inputBuffer: ObjectBuffer<Any>
    internal val outputBuffer: ObjectBuffer<Any>

    init {
        inputBuffer = ObjectBuffer(6)
        outputBuffer = ObjectBuffer(6)
    }

    // Blends the new value with the previous one, giving the previous value three quarters of the weight.
    internal fun smooth(value: Long, previous: Long): Long {
        var result = value
        // A previous value of zero means no history yet, so the new value passes through
        // unchanged.
        if (previous != 0L) {
            // Each term is divided before combining, so truncation can drop up to a few units.
            // Example: value 100, previous 200 gives 25 + 150 = 175.
            result = value / 4 + previous / 4 * 3
        }
        return result
    }
}
