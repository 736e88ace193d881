/*
 * Holds one wallet's display fields; every field has a default, and type defaults to WALLETS.
 */
package uz.myid.android.sdk

data class WalletUI(
    val id: Long = 0,
    val username: String? = "",
    val mfo: String? = "",
    val account: String = "",
    val currency: String? = "",
    val idOrder: String? = "",
    val name: String? = "",
    val sgn: String? = "",
    val bal: String? = "",
    val sOut: Double? = 0.0,
    val lDate: String? = "",
    val dateOpen: String? = "",
    val status: String? = "",
    val type: String = "WALLETS",
) : ItemCounter() {

    /**
     * A fixed value that does not depend on any field.
     */
    override val count: Int
        get() = 4
}
