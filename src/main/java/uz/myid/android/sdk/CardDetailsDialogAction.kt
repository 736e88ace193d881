/*
 * Opens a transfer screen for a saved card, choosing one of three fragment builders by the card's
 * masked number. The card object is turned into JSON with Gson and then into a JSONObject, so its
 * fields are read by key rather than through typed properties. Each branch pushes the built
 * fragment through FragmentNavigation, using the host fragment's activity fragment manager, with
 * the same two true flags.
 */
package uz.myid.android.sdk

import com.google.gson.Gson
import org.json.JSONObject

class CardDetailsDialogAction(
    val cardInfo: CreateChequeRequest2,
    val fragment: ScreenFragment,
) : () -> Unit {
    override fun invoke() {
        // getString throws a JSONException when the key is missing, so the serialized card must
        // contain maskedPan; bin and mfo are read the same way in their own branches.
        val json = JSONObject(Gson().toJson(cardInfo.card))
        val maskedPan = json.getString("maskedPan")
        // A number containing an asterisk, such as 860012******3456, takes the BIN-based builder;
        // the balance is divided by 100.0, so a balance of 150000 is passed as 1500.0.
        if (StringSearching.contains(maskedPan, "*", false)) {
            FragmentNavigation.openFragment(
                fragment.requireActivity().supportFragmentManager,
                P2PTransferHelper.createTransferFragment(
                    json.getString("bin").orEmpty(),
                    maskedPan,
                    cardInfo.cardType,
                    cardInfo.holderName.orEmpty(),
                    cardInfo.cardType,
                    cardInfo.balance / 100.0,
                    "860"
                ),
                true,
                true
            )
        } else if (StringMatching.startsWith(maskedPan, "22", false)) {
            // Reached only for numbers without an asterisk; one starting with 22 uses the holder
            // and mfo builder, which receives no balance.
            FragmentNavigation.openFragment(
                fragment.requireActivity().supportFragmentManager,
                P2PTransferHelper.createTransferFragmentWithHolder(
                    cardInfo.holderName.orEmpty(),
                    cardInfo.cardType,
                    json.getString("mfo").orEmpty(),
                    cardInfo.cardType
                ),
                true,
                true
            )
        } else {
            // Every other unmasked number opens the plain card builder with holder name, card type
            // and the balance divided by 100.0.
            FragmentNavigation.openFragment(
                fragment.requireActivity().supportFragmentManager,
                P2PTransferHelper.createTransferFragmentForCard(
                    cardInfo.holderName.orEmpty(),
                    cardInfo.cardType,
                    cardInfo.balance / 100.0
                ),
                true,
                true
            )
        }
    }
}
