/*
 * Value holder for a person's document, birth date, optional external id and residency flag. Its
 * hand-written equality compares all four fields.
 */
package uz.myid.android.sdk

class PersonalDataEvent(
    val document: String,
    val birthDate: String,
    val externalId: String?,
    val isNotResident: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalDataEvent) return false
        if (document != other.document) return false
        if (birthDate != other.birthDate) return false
        // Two null externalIds compare equal here.
        if (externalId != other.externalId) return false
        return isNotResident == other.isNotResident
    }

    override fun hashCode(): Int {
        var result = document.hashCode()
        result = 31 * result + birthDate.hashCode()
        // A null externalId hashes as 0, which matches equals treating two nulls as equal, so
        // equal events always share a hash.
        result = 31 * result + (externalId?.hashCode() ?: 0)
        result = 31 * result + isNotResident.hashCode()
        return result
    }

    override fun toString(): String {
        return "PersonalDataEvent(document=$document, birthDate=$birthDate, externalId=$externalId, isNotResident=$isNotResident)"
    }
}
