package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil

/**
 * Результат вычисления списка отличий обновленного списка.
 *
 * @property diff результат вычисления списка отличий
 */
class DiffUpdate(
    val diff: DiffUtil.DiffResult,
    val enabled: Boolean
)
