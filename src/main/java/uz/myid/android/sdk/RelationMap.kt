package uz.myid.android.sdk

/** Values that analytics events keep for the ones after them, by parameter. */
interface RelationMap {
    fun get(param: EventParam): Any?

    fun put(param: EventParam, value: String?)
}
