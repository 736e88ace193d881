package uz.myid.android.sdk

/**
 * Constants for specifying the map type.
 */
enum class MapType(val value: Int) {
    /**
     * These ints are the values passed on as the map type.
     */
    NONE(0),
    NORMAL(1),
    SATELLITE(2),
    TERRAIN(3),
    HYBRID(4)
}
