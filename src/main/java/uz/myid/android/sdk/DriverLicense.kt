/*
 * Holds a driver license's serial, number and issue date. Gson's @SerializedName keys fill the
 * private fields, and the fields are read only through getters. Equality, hashing and the text
 * form all use the same three fields.
 */
package uz.myid.android.sdk

class DriverLicense {
    /**
     * The JSON key is licenseSeria, which differs from the property name.
     */
    @SerializedName("licenseSeria")
    private var licenseSerial: String? = null

    fun getLicenseNumber(): String? {
        return licenseNumber
    }

    @SerializedName("licenseNumber")
    private var licenseNumber: String? = null

    fun getIssueDate(): String? {
        return issueDate
    }

    @SerializedName("issueDate")
    private var issueDate: String? = null

    fun getLicenseSerial(): String? {
        return licenseSerial
    }

    /**
     * Fields are compared with Kotlin's ==, so two null values count as equal.
     */
    override fun equals(ob: Any?): Boolean {
        if (this === ob) return true
        if (ob !is DriverLicense) return false
        if (this.licenseSerial != ob.licenseSerial) return false
        if (this.licenseNumber != ob.licenseNumber) return false
        return if (this.issueDate != ob.issueDate) false else true
    }

    /**
     * Works out to hash(serial)*961 + hash(number)*31 + hash(issueDate), where a null field adds
     * 0. For example, a license with all three fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var value = this.licenseSerial
        var result = (if (value != null) value.hashCode() else 0) * 31
        value = this.licenseNumber
        result = (result + (if (value != null) value.hashCode() else 0)) * 31
        value = this.issueDate
        return result + (value?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "DriverLicense(licSerial=" + this.licenseSerial + ", licNumber=" + this.licenseNumber + ", licDate=" + this.issueDate + ')'
}
