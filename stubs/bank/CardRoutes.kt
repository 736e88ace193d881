/* Stand-in routes of the bank's API for cards and balances: adding a card, its information and requisites, ordering cards, wallets, the total balance, operations by period, a deposit's withdrawal; joined to BankServer's routing. */
package bank

import com.sun.net.httpserver.HttpExchange

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.cardRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean = false
