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
        // All NoOpKey instances are equal, so they share one hash code.
        return javaClass.hashCode()
    }
}
