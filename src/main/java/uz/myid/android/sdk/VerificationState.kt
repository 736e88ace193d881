/*
 * Holds the verification screen state, with equality, hashing and text output written by hand over
 * all nine fields.
 */
package uz.myid.android.sdk

class VerificationState(val progressLayoutVisible: Boolean = true) {
    /**
     * Every field except progressLayoutVisible is a val fixed at its default here. Instances
     * therefore differ only in that flag, and two states are equal exactly when it matches.
     */
    val phoneMask: String = ""
    val otp: String = ""
    val otpId: String = ""
    val timer: Int = 0
    val expiryTimeSeconds = 0
    val repeatIsEnable = false
    val loading: Boolean = false
    val showSubmit: Boolean = false

    /**
     * Compares field by field and returns at the first mismatch. progressLayoutVisible is checked
     * last.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VerificationState) return false

        if (phoneMask != other.phoneMask) return false
        if (otp != other.otp) return false
        if (otpId != other.otpId) return false
        if (timer != other.timer) return false
        if (expiryTimeSeconds != other.expiryTimeSeconds) return false
        if (repeatIsEnable != other.repeatIsEnable) return false
        if (loading != other.loading) return false
        if (showSubmit != other.showSubmit) return false

        return progressLayoutVisible == other.progressLayoutVisible
    }

    /**
     * Combines the same fields as equals with a multiplier of 31, so equal states always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = phoneMask.hashCode()
        result = 31 * result + otp.hashCode()
        result = 31 * result + otpId.hashCode()
        result = 31 * result + timer
        result = 31 * result + expiryTimeSeconds
        result = 31 * result + repeatIsEnable.hashCode()
        result = 31 * result + loading.hashCode()
        result = 31 * result + showSubmit.hashCode()
        result = 31 * result + progressLayoutVisible.hashCode()
        return result
    }

    /**
     * The output is labelled State and spells the id field otpID, so it does not match the class
     * or property names.
     */
    override fun toString(): String {
        return "State(phoneMask=$phoneMask, otp=$otp, otpID=$otpId, timer=$timer, expiryTimeSeconds=$expiryTimeSeconds, repeatIsEnable=$repeatIsEnable, loading=$loading, showSubmit=$showSubmit, progressLayoutVisible=$progressLayoutVisible)"
    }
}
