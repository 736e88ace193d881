package uz.myid.android.sdk

class NoOpKey {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is NoOpKey) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // hashCode always throws, so a NoOpKey cannot be used in hash-based collections.
        throw NullPointerException()
    }
}
