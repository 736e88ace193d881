/*
 * Names share targets by lowercase strings and maps such strings back to entries.
 */
package uz.myid.android.sdk

enum class ShareTargetApp(private val targetApp: String) {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    override fun toString(): String {
        return targetApp
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, and null or unknown input returns FACEBOOK.
         */
        @JvmStatic
        fun fromString(str: String?): ShareTargetApp =
            values().find { i -> i.toString() == str } ?: FACEBOOK
    }
}
