/*
 * Interface with no members, so implementing it adds no obligations.
 */
package uz.myid.android.sdk

interface EmptyContract {}
