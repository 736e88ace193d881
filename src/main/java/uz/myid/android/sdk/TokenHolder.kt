/*
 * Wraps a single immutable token string behind the args-holder interface it implements.
 */
package uz.myid.android.sdk

class TokenHolder(val token: String) : ChangeUzcardPinArgsHolder
