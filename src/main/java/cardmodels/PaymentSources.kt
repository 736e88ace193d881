package cardmodels

import model.Money

/** A card or an account that a payment can be made from, with its balance in tiyin. */
interface PaymentSource {
    val balance: Money
}

/** A saved card: its title, its masked number as subtitle, and the token that pays with it. */
interface SavedCard : PaymentSource {
    val title: String
    val subtitle: String
    val token: String
}

/** An account: its name and number. */
interface AccountItem : PaymentSource {
    val name: String
    val number: String
}
