/*
 * Holds a fixed active flag and never has a parent; toString prints Empty{Active} or Empty{New}
 * depending on that flag.
 */
package uz.myid.android.sdk

public class EmptyState public constructor(
    private val _isActive: Boolean,
) : ScopeHolder4 {
    override val isActive: Boolean get() = _isActive

    override val parent: AlwaysActiveHandle? get() = null

    public override fun toString(): String = buildString { append("Empty").append('{').append(if (_isActive) "Active" else "New").append('}') }
}
