/*
 * Singleton navigation result that equals only itself, with a constant hashCode and fixed toString
 * text to match.
 */
package uz.myid.android.sdk

object MyHomesUpdatedEvent : NavResult  {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is MyHomesUpdatedEvent
    }

    override fun hashCode(): Int {
        return 1871816333
    }

    override fun toString(): String {
        return "MyHomesUpdated"
    }
}
