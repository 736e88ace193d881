package uz.myid.android.sdk

/**
 * Contains a predefined rectangular [Shape] that fills the constraints.
 */
object RectangleShapes {


    object RectangleShapeImpl : Shape {

        /**
         * The outline is a rectangle from the origin to the given size, so layout direction and
         * density have no effect.
         */
        override fun create(size: Long, layoutDirection: TextDirection3, density: DensityScope): Outline2 =
            Outline2.OutlineRect(ErrorReporter.e(0L, size))

        /**
         * Fixed name for every instance, since this is a singleton.
         */
        override fun toString(): String = "RectangleShape"
    }
    val rectangle: Shape = RectangleShapeImpl
}
