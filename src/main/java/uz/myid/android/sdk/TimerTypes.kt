/*
 * Defines timer states. UpdateTimer pairs the current progress with a total time that is always 5.
 */
package uz.myid.android.sdk

interface TimerTypes {
     class UpdateTimer(val currentProgressTime: Long) : TimerTypes {
        val totalTime: Long


        init {
            this.totalTime = 5
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is UpdateTimer) {
                return false
            }
            val a2 = other as UpdateTimer
            if (this.currentProgressTime != a2.currentProgressTime) {
                return false
            }
            return if (this.totalTime == a2.totalTime) true else false
        }

        /**
         * Example: a progress time of 2 gives 2 * 31 + 5 = 67.
         */
        override fun hashCode(): Int {
            val a1 = this.currentProgressTime
            val b = this.totalTime
            return (a1 xor (a1 ushr 32)).toInt() * 31 + (b xor (b ushr 32)).toInt()
        }

        override fun toString(): String {
            return "UpdateTimer(currentProgressTime=" + this.currentProgressTime + ", totalTime=" + this.totalTime + ")"
        }
    }
}
