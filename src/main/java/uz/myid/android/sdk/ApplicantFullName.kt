/*
 * Holds an applicant's name parts and pinfl, all nullable and each read from the JSON key of the
 * same name, with equals, hashCode and toString all built from these four values.
 */
package uz.myid.android.sdk

class ApplicantFullName {
    @SerializedName("name") var name: String? = null
    @SerializedName("patronym") var patronym: String? = null
    @SerializedName("surname") var surname: String? = null

    @SerializedName("pinfl") var pinfl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicantFullName) return false

        if (name != other.name) return false
        if (patronym != other.patronym) return false
        if (surname != other.surname) return false
        if (pinfl != other.pinfl) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, and each step multiplies by 31 before adding the next field,
        // so the same value placed in a different field changes the hash.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (patronym?.hashCode() ?: 0)
        result = 31 * result + (surname?.hashCode() ?: 0)
        result = 31 * result + (pinfl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApplicantFullName(name=$name, patronym=$patronym, surname=$surname, pinfl=$pinfl)"
    }


}
