/* Stand-in routes of the bank's API for transfers at home: card to card, recipients and contacts, money send abroad and receiving; joined to BankServer's routing. */
package bank

import com.sun.net.httpserver.HttpExchange

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.transferRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean = false
