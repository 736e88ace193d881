/*
 * Shows a bottom sheet listing the locations of a district or region selector model under a
 * heading taken from the model's provide(). Tapping a row passes that location to onClick, and
 * closing the sheet calls onDismissRequest.
 */
package uz.myid.android.sdk

import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
public fun <T : Parcelable> LocationSheet(
  visible: Boolean,
  locationModel: ArgsProvider<T>,
  onClick: (Parcelable) -> Unit,
  modifier: Modifier = Modifier,
  onDismissRequest: () -> Unit,
) {
  BottomSheetContent(
    modifier = modifier,
    onCloseRequest = onDismissRequest,
    visible = visible,
  ) {
    Column(
      modifier = Modifier.fillMaxWidth(),
      horizontalAlignment = Alignment.Start,
    ) {
      // Only DistrictSelectorModel and RegionSelectorModel carry locations. Any other ArgsProvider
      // yields an empty list, so the sheet shows only the heading.
      val locations = when (locationModel) {
        is DistrictSelectorModel -> {
          locationModel.locations
        }

        is RegionSelectorModel -> {
          locationModel.locations
        }

        else -> {
          emptyList()
        }
      }
      StyledText(
        text = locationModel.provide(),
        modifier = Modifier
          .align(Alignment.Start)
          .padding(horizontal = 16.dp),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.title
      )
      LazyColumn(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 12.dp, vertical = 12.dp),
      ) {
        // Every row gets the same onClick, which receives the tapped location as a Parcelable.
        items(locations) { location ->
          LocationItem(location = location, onClick = onClick)
        }
      }
    }
  }
}
