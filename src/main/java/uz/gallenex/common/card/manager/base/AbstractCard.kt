/*
 * Joins the SDK card-details and API-response contracts with Parcelable into one card type.
 */
package uz.gallenex.common.card.manager.base

import android.os.Parcelable

import uz.myid.android.sdk.ApiResponse
import uz.myid.android.sdk.CardDetails

interface AbstractCard : CardDetails, ApiResponse, Parcelable
