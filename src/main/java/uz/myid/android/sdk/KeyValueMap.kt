/*
 * Passes a node and an entry path to KeyValueMapBase and adds nothing itself.
 */
package uz.myid.android.sdk

class KeyValueMap<K, V>(
    node: KeyValueNode,
    path: Array<KeyValueNodeEntry>
) : KeyValueMapBase<K, V, V>(node, path)
