/*
 * Names the Store3 type specialised to loan intents, states and labels.
 */
package uz.myid.android.sdk

internal interface LoanStore : Store3<LoanIntent, LoanState, LoanLabel>
