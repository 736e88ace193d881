package uz.myid.android.sdk

/** Compares sensor readings; an emulator's sensors repeat the same values. */
class CancellationUtils {
    /** How many readings repeat the one before them exactly. */
    fun countUniquePairs(events: List<FloatArray>): Int =
        events.zipWithNext().count { (previous, next) -> previous.contentEquals(next) }
}
