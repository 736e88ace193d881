/*
 * Three kinds of card identifier: PAN, TOKEN and ACCOUNT, in ordinal order.
 */
package uz.myid.android.sdk

enum class CardIdentifierType { PAN, TOKEN, ACCOUNT }
