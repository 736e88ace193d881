/*
 * Holds a premium calculation result read from JSON. The SerializedName annotations on the backing
 * fields bind each property to its wire key, so Kotlin names can differ from the keys
 * (passportSerial reads passSeries, dto reads calcPremResponseDTOV3). Every property is nullable,
 * so a key missing from the payload leaves null rather than failing.
 */
package uz.myid.android.sdk

data class CalcPrem(
    @field:SerializedName("previews") val preview: List<PremPreview>?,
    @field:SerializedName("drivers") val drivers: List<DriverInfo>?,
    @field:SerializedName("vehicleInfo") val vehicleInfo: VehicleInfo?,
    @field:SerializedName("calcPremResponseDTOV3") val dto: DTO?,
) {
    /**
     * Owner and passport details sit beside vehicle data; issuingYear is kept as text, not a
     * number.
     */
    data class VehicleInfo(
        @field:SerializedName("owner") val owner: String?,
        @field:SerializedName("passSeries") val passportSerial: String?,
        @field:SerializedName("passNum") val passportNumber: String?,
        @field:SerializedName("modelVehicle") val modelVehicle: String?,
        @field:SerializedName("vehicleType") val vehicleType: String?,
        @field:SerializedName("registeredRegion") val registeredRegion: String?,
        @field:SerializedName("issuingYear") val issuingYear: String?,
    )

    /**
     * The premium and commission arrive as nullable Doubles, while driverLimit is text.
     */
    data class DTO(
        @field:SerializedName("insuranceId") val insuranceId: Long?,
        @field:SerializedName("useTerritory") val useTerritory: Int?,
        @field:SerializedName("vmodel") val vmodel: String?,
        @field:SerializedName("driverLimit") val driverLimit: String?,
        @field:SerializedName("commission") val commission: Double?,
        @field:SerializedName("prem") val prem: Double?,
    )
}
