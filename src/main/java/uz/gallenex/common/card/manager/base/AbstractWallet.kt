/*
 * Joins the SDK wallet-details, list-item and API-response contracts with Parcelable, so one
 * wallet object can be parcelled.
 */
package uz.gallenex.common.card.manager.base

import android.os.Parcelable

import uz.myid.android.sdk.ApiResponse
import uz.myid.android.sdk.ListItemPayload
import uz.myid.android.sdk.WalletDetails

interface AbstractWallet : WalletDetails, ListItemPayload, ApiResponse, Parcelable
