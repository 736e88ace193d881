/*
 * Store3 typed to transformer intents, states and labels, with no extra members.
 */
package uz.myid.android.sdk

interface ResultTransformer : Store3<TransformerIntent, TransformerState, TransformerLabel>
