/*
 * Holds a driver's birth date, passport, pinfl, name and licence details as private nullable
 * values bound to short JSON keys through SerializedName, so serialization uses those keys rather
 * than the property names. Any key absent from the input leaves its field null, and relative and
 * resident are numbers rather than booleans.
 */
package uz.myid.android.sdk

data class Driver (
    @SerializedName( "datebirth") private val driverBirthDate : String?,
    @SerializedName( "paspsery") private val passportSeries : String?,
    @SerializedName( "paspnumber") private val passportNumber : String?,
    @SerializedName( "pinfl") private val pinfl : String?,
    @SerializedName( "name") private val firstName : String?,
    @SerializedName( "surname") private val lastName : String?,
    @SerializedName( "patronym") private val middleName : String?,
    @SerializedName( "licsery") private val licenseSerial : String?,
    @SerializedName( "licnumber") private val licenseNumber : String?,
    @SerializedName( "licdate") private val licenseDate : String?,
    @SerializedName( "relative") private val relative : Int?,
    @SerializedName( "resident") private val resident : Int?
)
