/*
 * Request for a page of card transaction history, serialized under a fixed name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption

@Serializable
@SerialName("uz.gallenex.feature.monitoring.history.list.data.datasource.rest.request.TransactionHistoryRequest")
public class TransactionHistoryRequest(
    public val cardTokens: Collection<String>,
    public val count: Int = 15,
    public val from: Long? = null,
    public val offset: Int = 1,
    public val to: Long? = null,
    @Transient
    public val type: TransactionTypeOption = TransactionTypeOption.All,
)
