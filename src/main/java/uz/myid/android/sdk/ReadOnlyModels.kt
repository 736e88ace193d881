/*
 * Shows a keyed map of items as a read-only list that carries an id.
 */
package uz.myid.android.sdk

/**
 * The list is a copy of map.values made at construction, in the map's insertion order, so later
 * map changes do not show in it; equals and hashCode still read the map.
 */
internal class ReadOnlyModels (
    override val id: String,
    private val map: LinkedHashMap<String, IdentifiedItem2>,
) : ItemList2,List<IdentifiedItem2> by map.values.toList(){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadOnlyModels) return false

        if (id != other.id) return false
        if (map != other.map) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + map.hashCode()
        return result
    }

    override fun toString(): String {
        return "ModelsImpl(id=$id, map=$map)"
    }

}
