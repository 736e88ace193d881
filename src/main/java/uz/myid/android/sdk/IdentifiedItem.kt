package uz.myid.android.sdk

/**
 * State holder of a Long value.
 */
interface IdentifiedItem : StateHolder5<Long> {

    /**
     * The current Long value.
     */
    val id: Long
}
