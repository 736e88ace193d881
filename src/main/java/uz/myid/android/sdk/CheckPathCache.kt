package uz.myid.android.sdk

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure

/** The check mark's path, its measure and the drawn segment, reused across frames of the switch. */
class CheckPathCache(
    val path: Path = Path(),
    val measure: PathMeasure = PathMeasure(),
    val segment: Path = Path(),
)
