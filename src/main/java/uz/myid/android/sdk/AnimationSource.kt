/*
 * Enumerates animation sources, each with a fixed integer code; UNKNOWN and NO_MOVEMENT_YET use
 * negative codes.
 */
package uz.myid.android.sdk

enum class AnimationSource(private val value: Int) {

    UNKNOWN(-2),
    NO_MOVEMENT_YET(-1),
    GESTURE(1),
    API_ANIMATION(2),
    DEVELOPER_ANIMATION(3);

    fun getValue(): Int {
        return value
    }

    companion object
}
