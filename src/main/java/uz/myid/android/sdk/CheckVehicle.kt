/*
 * Maps a vehicle-check response from JSON by its SerializedName keys into CheckVehicle and its
 * nested NextDto, and declares CheckVehicleRequest, a data class of three non-null strings under
 * their own keys. CheckVehicle holds an id, a preview list and one NextDto. Both classes compare,
 * hash and print by value, and the outer class relies on the list's and NextDto's own equals and
 * hashCode for its result. No constructor sets any field, so every value stays null unless the
 * deserializer fills it.
 */
package uz.myid.android.sdk

/**
 * Response model whose fields are filled by name through the SerializedName keys; setters are private, so
 * values come only from that mapping.
 */
class CheckVehicle {

    // Properties
    @SerializedName("insuranceId")
    var insuranceId: Long? = null
        private set

    /**
     * Null when the key is absent; two instances are then equal here only if both lists are null,
     * or equal element by element.
     */
    @SerializedName("previewList")
    var previewList: List<VehiclePreview>? = null
        private set

    @SerializedName("nextDTO")
    var nextDto: NextDto? = null
        private set

    /**
     * Nested payload of fifteen nullable strings, each null until filled by its key.
     */
    class NextDto {
        @SerializedName("orgname")
        var orgName: String? = null
            private set

        @SerializedName("ownerPassSeries")
        var ownerPassportSerial: String? = null
            private set

        @SerializedName("ownerPassNumber")
        var ownerPassportNumber: String? = null
            private set

        @SerializedName("ownerPinfl")
        var pinfl: String? = null
            private set

        /**
         * This field and the next three are fully private with no getter. Only equals, hashCode
         * and toString read them, so they still affect equality although callers cannot see them.
         */
        @SerializedName("modelName")
        private var modelName: String? = null

        @SerializedName("typeTransport")
        private var typeTransport: String? = null

        @SerializedName("registrationPlace")
        private var registrationPlace: String? = null

        @SerializedName("issueYear")
        private var issueYear: String? = null

        @SerializedName("passSerial")
        var applicantPassportSerial: String? = null
            private set

        @SerializedName("passNumber")
        var applicantPassportNumber: String? = null
            private set

        @SerializedName("applBirthadate")
        var applicantBirthDate: String? = null
            private set

        @SerializedName("phone")
        var phone: String? = null
            private set

        @SerializedName("firstName")
        var firstName: String? = null
            private set

        @SerializedName("secondName")
        var secondName: String? = null
            private set

        @SerializedName("lastName")
        var lastName: String? = null
            private set

        // equals()
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Compares exact runtime classes instead of using is, so an instance equals only
            // another whose class is NextDto itself.
            if (javaClass != other?.javaClass) return false

            other as NextDto

            // All fifteen fields must match, and a null equals only a null; the first difference
            // returns false. A field added to the class must be added here and in hashCode
            // together, or equal objects could hash differently.
            if (orgName != other.orgName) return false
            if (ownerPassportSerial != other.ownerPassportSerial) return false
            if (ownerPassportNumber != other.ownerPassportNumber) return false
            if (pinfl != other.pinfl) return false
            if (modelName != other.modelName) return false
            if (typeTransport != other.typeTransport) return false
            if (registrationPlace != other.registrationPlace) return false
            if (issueYear != other.issueYear) return false
            if (applicantPassportSerial != other.applicantPassportSerial) return false
            if (applicantPassportNumber != other.applicantPassportNumber) return false
            if (applicantBirthDate != other.applicantBirthDate) return false
            if (phone != other.phone) return false
            if (firstName != other.firstName) return false
            if (secondName != other.secondName) return false
            if (lastName != other.lastName) return false

            return true
        }

        // hashCode()
        override fun hashCode(): Int {
            // Folds the same fifteen fields in the same order as equals, counting each null as 0
            // and multiplying by 31 at each step, with Int overflow wrapping. For example, with
            // only orgName set to a string whose hash is h, the result is h times 31 to the 14th,
            // wrapped to 32 bits.
            var result = orgName?.hashCode() ?: 0
            result = 31 * result + (ownerPassportSerial?.hashCode() ?: 0)
            result = 31 * result + (ownerPassportNumber?.hashCode() ?: 0)
            result = 31 * result + (pinfl?.hashCode() ?: 0)
            result = 31 * result + (modelName?.hashCode() ?: 0)
            result = 31 * result + (typeTransport?.hashCode() ?: 0)
            result = 31 * result + (registrationPlace?.hashCode() ?: 0)
            result = 31 * result + (issueYear?.hashCode() ?: 0)
            result = 31 * result + (applicantPassportSerial?.hashCode() ?: 0)
            result = 31 * result + (applicantPassportNumber?.hashCode() ?: 0)
            result = 31 * result + (applicantBirthDate?.hashCode() ?: 0)
            result = 31 * result + (phone?.hashCode() ?: 0)
            result = 31 * result + (firstName?.hashCode() ?: 0)
            result = 31 * result + (secondName?.hashCode() ?: 0)
            result = 31 * result + (lastName?.hashCode() ?: 0)
            return result
        }

        // toString()
        override fun toString(): String {
            // Prints every field, the private ones included, so the text holds the passport, pinfl
            // and phone fields as stored.
            return "DTO(fullName=$orgName, ownerPassportSerial=$ownerPassportSerial, " +
                "ownerPassportNumber=$ownerPassportNumber, pinfl=$pinfl, modelName=$modelName, " +
                "typeTransport=$typeTransport, registrationPlace=$registrationPlace, " +
                "issueYear=$issueYear, applicantPassportSerial=$applicantPassportSerial, " +
                "applicantPassportNumber=$applicantPassportNumber, applicantBirthDate=$applicantBirthDate, " +
                "phone=$phone, firstName=$firstName, secondName=$secondName, lastName=$lastName)"
        }
    }

    // equals()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses is rather than NextDto's exact class check; after that, all three fields must
        // match, with the list and the nested object compared by their own equals.
        if (other !is CheckVehicle) return false

        if (insuranceId != other.insuranceId) return false
        if (previewList != other.previewList) return false
        if (nextDto != other.nextDto) return false

        return true
    }

    // hashCode()
    override fun hashCode(): Int {
        // Same 31-based fold over the three fields that equals reads, with nulls as 0, so equal
        // objects hash alike.
        var result = insuranceId?.hashCode() ?: 0
        result = 31 * result + (previewList?.hashCode() ?: 0)
        result = 31 * result + (nextDto?.hashCode() ?: 0)
        return result
    }

    // toString()
    override fun toString(): String {
        return "CheckVehicle(insuranceId=$insuranceId, preview=$previewList, nextDTO=$nextDto)"
    }
}

/**
 * Request body as a data class: the three strings are non-null and serialize under the keys shown,
 * and equals, hashCode, toString and copy are generated from them.
 */
data class CheckVehicleRequest(
    @SerializedName("techPassportSeria")
    val techPassportSerial: String,
    @SerializedName("techPassportNumber")
    val techPassportNumber: String,
    @SerializedName("govNumber")
    val govNumber: String,
)
