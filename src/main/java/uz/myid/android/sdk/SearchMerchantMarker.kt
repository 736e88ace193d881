/*
 * An interface with no members, so implementing it adds a type and no behaviour.
 */
package uz.myid.android.sdk

interface SearchMerchantMarker
