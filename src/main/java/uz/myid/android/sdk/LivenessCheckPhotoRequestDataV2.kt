package uz.myid.android.sdk

/** The document and the face of a photo check: birth date, passport series and number, photo in Base64. */
class LivenessCheckPhotoRequestDataV2(
    @SerializedName("birthDate") val birthDate: String,
    @SerializedName("document") val document: String,
    @SerializedName("photo") val photo: String,
)
