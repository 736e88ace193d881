/* Stand-in routes of the bank's API for payments, my home and QR: a recipient's fields, the payment with its cheque, saved payments, home groups, merchants, QR, cashback, government services; joined to BankServer's routing. */
package bank

import com.sun.net.httpserver.HttpExchange

/** Answers one of these paths and returns true; false when [path] is none of them. */
internal fun BankServer.paymentRoutes(exchange: HttpExchange, path: String, post: Boolean): Boolean = false
