/*
 * Enumerates three card actions, each pairing a string resource id, held in type, with a fixed
 * numeric id from 0 to 2.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

enum class CardAddOption(
    val type: Int,
    val id: Int
) {

    ADDCARD(
        type = R.string.main_add_card,
        id = 0
    ),

    ORDERCARD(
        type = R.string.main_order__new_card,
        id = 1
    ),

    RETRIEVECARD(
        type = R.string.main_retrieve_my_cards,
        id = 2
    );

    companion object
}
