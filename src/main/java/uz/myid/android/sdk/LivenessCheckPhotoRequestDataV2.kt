package uz.myid.android.sdk

/** The document and the face of a photo check: birth date, passport series and number, photo in Base64. */
class LivenessCheckPhotoRequestDataV2(
    @JsonKey("birthDate") val birthDate: String,
    @JsonKey("document") val document: String,
    @JsonKey("photo") val photo: String,
)
