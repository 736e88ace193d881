package uz.myid.android.sdk

/**
 * Premium calculation response; every field is nullable, so any key may be absent from the JSON.
 */
data class CalcPrem(
    @field:JsonKey("previews") val preview: List<PremPreview>?,
    @field:JsonKey("drivers") val drivers: List<DriverInfo>?,
    @field:JsonKey("vehicleInfo") val vehicleInfo: VehicleInfo?,
    @field:JsonKey("calcPremResponseDTOV3") val dto: DTO?,
) {
    /**
     * Vehicle and owner details; issuing year arrives as a string, not a number.
     */
    data class VehicleInfo(
        @field:JsonKey("owner") val owner: String?,
        @field:JsonKey("passSeries") val passportSerial: String?,
        @field:JsonKey("passNum") val passportNumber: String?,
        @field:JsonKey("modelVehicle") val modelVehicle: String?,
        @field:JsonKey("vehicleType") val vehicleType: String?,
        @field:JsonKey("registeredRegion") val registeredRegion: String?,
        @field:JsonKey("issuingYear") val issuingYear: String?,
    )

    /**
     * Wire key is calcPremResponseDTOV3; renaming the Kotlin property does not change the JSON
     * key.
     */
    data class DTO(
        @field:JsonKey("insuranceId") val insuranceId: Long?,
        @field:JsonKey("useTerritory") val useTerritory: Int?,
        @field:JsonKey("vmodel") val vmodel: String?,
        @field:JsonKey("driverLimit") val driverLimit: String?,
        @field:JsonKey("commission") val commission: Double?,
        @field:JsonKey("prem") val prem: Double?,
    )
}
