/*
 * Marks a filter choice that can be parcelled and also counts as an ApiResponse.
 */
package uz.gallenex.feature.monitoring.history.filter.data.model.option

import android.os.Parcelable
import uz.myid.android.sdk.ApiResponse

interface FilterOption : Parcelable, ApiResponse
