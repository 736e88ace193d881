/*
 * Vector group node that draws its children under its own transform and clip, and tracks whether
 * all of its descendants paint with one solid color. bind rebuilds the matrix and the clip only
 * while matrixDirty or pathDirty is set, so code that changes rotation, pivot, translation, scale
 * or pathData must also set the matching flag. insert attaches a child, folds that child's colors
 * into the group's tint, and installs invalidateAction so that later notifications from the child
 * update the tint again before they reach this group's own listener.
 */
package uz.myid.android.sdk

class VectorGroup : ListenerBase() {

    var groupName = ""
    /**
     * This is the clip outline, and while it is empty no clip is built or applied.
     */
    var pathData: List<out PathCommand> = DEFAULT_SHAPE
    /**
     * The clip path is created on the first bind that has non-empty pathData and is reused after
     * that.
     */
    var clipPath: ClipPath? = null
        private set
    /**
     * The flag starts true, so the first bind builds the clip.
     */
    var pathDirty = true

    var rotation = 0f

    var pivotX = 0f

    var pivotY = 0f


    var translationX = 0f

    var translationY = 0f

    var scaleX = 1f

    var scaleY = 1f

    /**
     * This array is allocated once and reset in place on each later rebuild.
     */
    var matrixValues: FloatArray? = null
        private set
    var matrixDirty: Boolean = true

    val children = ArrayList<ListenerBase>()
    private var invalidateListener: ((ListenerBase) -> Unit)? = null
    /**
     * This action is handed to every inserted child, so a change in a child first re-merges the
     * child into this group's tint and then reaches whoever listens on this group.
     */
    private val invalidateAction: (ListenerBase) -> Unit = { node ->
        mergeTintFrom(node)
        invalidateListener?.invoke(node)
    }

    /**
     * This holds the solid color shared by the descendants merged so far, or ColorUnspecified once
     * they disagree.
     */
    private var tintColor: Long = ColorUnspecified
    /**
     * It becomes false once descendants disagree on color or use a paint that isn't a
     * TextLayoutHolder, and nothing in this class sets it back to true.
     */
    private var hasValidBounds = true

    override fun bind(drawScope: CanvasDrawScope) {
        if (matrixDirty) {
            // The steps run in order: translate by translation plus pivot, rotate about Z, scale,
            // then translate back by the negated pivot.
            val matrix = matrixValues?.also(FloatArrayHolder::reset) ?: FloatArrayHolder.create()
                .also { matrixValues = it }
            FloatArrayHolder.translate(translationX + pivotX, translationY + pivotY, 0.0f, matrix)
            FloatArrayHolder.rotateZ(rotation, matrix)
            FloatArrayHolder.scale(scaleX, scaleY, 1.0f, matrix)
            FloatArrayHolder.translate(-pivotX, -pivotY, 0.0f, matrix)
            matrixDirty = false
        }
        if (pathDirty) {
            // With empty pathData, an earlier clipPath is left as it is but is not applied,
            // because the clip step below also checks pathData.
            if (pathData.isNotEmpty()) {
                val targetClip = clipPath ?: ClipPathFactory.create().also { clipPath = it }
                PathUtils.merge(pathData, targetClip)
            }
            pathDirty = false
        }

        val canvas = drawScope.getDrawContext()

        // Size and canvas state are restored in the finally block, so a child that throws cannot
        // carry this group's transform or clip over to its siblings.
        val restoreTo = canvas.getSize()
        canvas.getCanvas().save()
        try {
            canvas.transform.run {
                matrixValues?.also { matrix ->
                    transform(matrix)
                }
                val targetClip = clipPath
                if (pathData.isNotEmpty() && targetClip != null) {
                    clipPath(targetClip, 1)
                }
                // Children are bound in list order inside this group's transform and clip.
                for (i in 0 until children.size) {
                    children[i].bind(drawScope)
                }
            }
        } finally {
            canvas.getCanvas().restore()
            canvas.setSize(restoreTo)
        }
    }

    override fun getListener(): ((ListenerBase) -> Unit)? {
        return invalidateListener
    }

    override fun setListener(listener: (ListenerBase) -> Unit) {
        invalidateListener = listener
    }

    /**
     * An index inside the list replaces the child at that position, and any larger index appends,
     * so inserting at 5 into a two-element list puts the node at position 2. A negative index
     * fails in the list's set call, and colors merged from a replaced child stay in the tint.
     */
    fun insert(index: Int, node: ListenerBase) {
        if (index < children.size) {
            children[index] = node
        } else {
            children.add(node)
        }
        mergeTintFrom(node)
        node.setListener(invalidateAction)
        notifyChanged()
    }

    /**
     * Nothing changes once the bounds are invalid or when color is 16. While the stored tint is
     * 16, the first incoming color is adopted; after that, a color must match the stored one in
     * red, green and blue, otherwise the tint is dropped for good. Alpha is not compared, so two
     * colors that differ only in alpha keep the stored tint.
     */
    fun updateTintColor(color: Long) {
        if (!hasValidBounds) return
        if (color == 16L) return
        if (tintColor == 16L) {
            tintColor = color
        } else if (tintColor.red() != color.red() ||
            tintColor.green() != color.green() ||
            tintColor.blue() != color.blue()
        ) {
            hasValidBounds = false
            tintColor = ColorUnspecified
        }
    }

    /**
     * A path contributes its fill and its stroke, and any paint that isn't a TextLayoutHolder
     * invalidates the tint. A nested group contributes its tint only while both groups are still
     * valid, and other node types change nothing.
     */
    fun mergeTintFrom(node: ListenerBase) {
        when (node) {
            is VectorPath -> {
                node.fill?.let { fill ->
                    if (hasValidBounds) {
                        if (fill is TextLayoutHolder) {
                            updateTintColor(fill.color)
                        } else {
                            hasValidBounds = false
                            tintColor = ColorUnspecified
                        }
                    }
                }
                node.stroke?.let { stroke ->
                    if (hasValidBounds) {
                        if (stroke is TextLayoutHolder) {
                            updateTintColor(stroke.color)
                        } else {
                            hasValidBounds = false
                            tintColor = ColorUnspecified
                        }
                    }
                }
            }

            is VectorGroup -> {
                if (node.hasValidBounds && hasValidBounds) {
                    updateTintColor(node.tintColor)
                } else {
                    hasValidBounds = false
                    tintColor = ColorUnspecified
                }
            }
        }
    }

    /**
     * Each child is written after a tab and ends with a newline, but no newline follows the group
     * name.
     */
    override fun toString(): String {
        val sb = StringBuilder("VGroup: ").append(groupName)
        for (i in 0 until children.size) {
            val child = children[i]
            sb.append("\t").append(child.toString()).append("\n")
        }
        return sb.toString()
    }
}
