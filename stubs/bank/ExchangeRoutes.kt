/* Stand-in routes of the bank's API for the currency exchange between the user's cards and wallets; joined to BankServer's routing. */
package bank

import com.sun.net.httpserver.HttpExchange

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.exchangeRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean {
    when {
        else -> return false
    }
    return true
}

/** Opens [phone]'s USD wallet holding [balance] dollars: an account whose digits 6 to 8 are the dollar's code 840. */
internal fun BankServer.seedUsdWallet(phone: String, balance: Double): BankServer.Account =
    addAccount(phone, "20208840000000000001", "USD", balance)
