package uz.myid.android.sdk

/**
 * Marker interface exposing a companion key.
 */
interface Holder2 : ContextElement {

    /**
     * The companion object named Holder serves as the key for this element type.
     */
    companion object Holder
}
