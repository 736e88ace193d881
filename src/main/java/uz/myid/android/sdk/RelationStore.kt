/*
 * Keeps at most one value per EventParam in an EnumMap; an absent key and a stored null both read
 * back as null, and a second put for the same key replaces the first.
 */
package uz.myid.android.sdk

import java.util.EnumMap

class RelationStore : RelationMap {
    val values: EnumMap<EventParam, Any?> = EnumMap(EventParam::class.java)

    override fun get(param: EventParam): Any? {
        return values[param]
    }

    override fun put(param: EventParam, value: String?) {
        values[param] = value
    }
}
