/*
 * Name–value pair with value-based equality. Two elements match when both name and value are
 * equal, and hashCode combines the same two fields so equal pairs get equal hashes.
 */
package uz.myid.android.sdk

class ValueElement(val name:String, val value:Any?){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueElement) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // A null value contributes 0 to the hash.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ValueElement(name=$name, value=$value)"
    }
}
