package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng

// Names that the files DualFileStore, FileStorage, Forward, KeyedStore, MainScreenEvent2, ErrorMessageLambda,
// InstallmentItemsContent, LatLngSupplier and LazyState use: library classes under the names the code gives
// them, and the few types that stand in no file, written from their uses.

/** Compose animation's converter between a value and its animation vector. */
typealias TwoWayConverter<T, V> = androidx.compose.animation.core.TwoWayConverter<T, V>

/** An analytics event with its name, screen, section, action, source and extra parameters. */
typealias ScreenAnalyticsEvent = AnalyticsEvent8

/** An event of the main screen that analytics records; [value] is the name it is sent under. */
interface MainEventType {
    val value: String
}

/** The state of a marker on the map: the position it stands at (null while it has none). */
class MapMarker(position: LatLng?) {
    var position: LatLng? = position
}

/** A value given to a subtree, with [initializer] giving it where none is provided. */
open class LazyValue2<T>(val initializer: () -> T)

/** The drawable that [source] names, or nothing when it names none. */
@Composable
fun AppImage(source: AmountInputImageSource, modifier: Modifier = Modifier) {
    val res = source.res ?: return
    Image(painterResource(res), null, modifier)
}

/** One transfer of a list: the bank's logo, name and country, the amount, and the date and time. */
@Composable
fun TransferCard(data: TransactionItem, modifier: Modifier = Modifier) {
    Row(modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(data.logo.icon), null, Modifier.size(40.dp))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(data.bankName, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            Text(data.bankCountry, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text("${data.amount} ${data.currency}", style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            Text("${data.date} ${data.time}", style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
    }
}

/** The pieces a list of transfers is drawn with. */
object TransferItemViews {
    /** The line between two transfers of a list. */
    @Composable
    fun Divider(modifier: Modifier = Modifier) {
        Box(modifier.fillMaxWidth().height(DividerDefaults.Thickness).background(AppTheme.colors.inactive))
    }
}

/** The contacts section of an Elma message's content (ElmaContentData); the code reads none of its fields. */
@kotlinx.serialization.Serializable
class ContactsData

/** The draw scope that RecordBlock's drawing block receives: the project's canvas draw scope. */
typealias DrawingScope = CanvasDrawScope

/** The draw scope that RecorderAction's recording block receives: the project's canvas draw scope. */
typealias RecordScope = CanvasDrawScope

/** A holder of one on/off flag that PendingFlagSetter sets once its target is known. */
interface FlagTarget {
    var flag: Boolean
}

/** Told when a level of an indoor building on the map becomes the active one. */
interface IndoorLevelListener {
    fun onIndoorLevelActivated(building: com.google.android.gms.maps.model.IndoorBuilding)
}

/** A model that [ModelObserverList] hands, unchanged, to each of its listeners in turn. */
interface ModelValue

/** The state that [OpenDetailsAction] reads: the id of the selectable field whose option is picked. */
class ScreenState6(val selectableFieldId: Long)
