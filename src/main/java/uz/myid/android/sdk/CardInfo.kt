package uz.myid.android.sdk

interface CardInfo : Payable, Keyed {
    /**
     * accountId and phone may be null; the other fields are always present.
     */
    val accountId: String?
    override val token: String
    override val name: String
    override val maskedPan: String
    override val currency: String
    val bankName: String
    val phone: String?
    val isDefault: Boolean
}
