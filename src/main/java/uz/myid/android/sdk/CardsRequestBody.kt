package uz.myid.android.sdk

/**
 * Field names on the wire come from SerializedName, not the Kotlin property names.
 */
class CardsRequestBody(

    @field:SerializedName("phone_number_apk")
    private val phoneNumberApk: String,

    @field:SerializedName("phone_number_appl")
    private val phoneNumberApplication: String,

    @field:SerializedName("cardsList")
    private val cardsList: List<CardInfo4>
)
