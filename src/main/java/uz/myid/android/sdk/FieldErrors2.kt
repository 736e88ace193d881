/*
 * Holds three validation flags, with equals and hashCode defined over all three, so two instances
 * with the same flags compare equal and hash alike.
 */
package uz.myid.android.sdk

class FieldErrors2(
    val isTechPassportSerialNotValid: Boolean,
    val isTechPassportNumberNotValid: Boolean,
    val isGovNumberNotValid: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FieldErrors2) return false

        if (isTechPassportSerialNotValid != other.isTechPassportSerialNotValid) return false
        if (isTechPassportNumberNotValid != other.isTechPassportNumberNotValid) return false
        return isGovNumberNotValid == other.isGovNumberNotValid
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold: on the JVM true hashes to 1231 and false to 1237, so (true,
        // false, false) gives 31*(31*1231+1237)+1237 = 1222575.
        var result = isTechPassportSerialNotValid.hashCode()
        result = 31 * result + isTechPassportNumberNotValid.hashCode()
        result = 31 * result + isGovNumberNotValid.hashCode()
        return result
    }

    override fun toString(): String =
        "FieldErrors(isTechPassportSerialNotValid=$isTechPassportSerialNotValid" +
            ", isTechPassportNumberNotValid=$isTechPassportNumberNotValid" +
            ", isGovNumberNotValid=$isGovNumberNotValid)"
}
