/*
 * Converts a QuickActionModel to an MT3 by passing listId, the caller's index and isChecked by
 * position.
 */
@file:JvmName("QuickActionModelKt")

package uz.gallenex.feature.main.database.data.model

import uz.myid.android.sdk.MT3

fun QuickActionModel.toEntity(index: Int): MT3 = MT3(
    listId,
    index,
    isChecked
)
