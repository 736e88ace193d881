package uz.myid.android.sdk

/**
 * Field names on the wire come from JsonName, not the Kotlin property names.
 */
class CardsRequestBody(

    @field:JsonName("phone_number_apk")
    private val phoneNumberApk: String,

    @field:JsonName("phone_number_appl")
    private val phoneNumberApplication: String,

    @field:JsonName("cardsList")
    private val cardsList: List<CardInfo4>
)
