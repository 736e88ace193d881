/*
 * The balance response is a bare BigInteger, not a JSON object.
 */
package uz.gallenex.retail.ui.main.model

typealias GetBalanceResponse = java.math.BigInteger
