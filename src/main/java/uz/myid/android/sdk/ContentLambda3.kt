/*
 * Composable content callback that keeps one ContentHolder across compositions. On each run it
 * clears the holder's entries and refills them through the content lambda, then renders them with
 * key.
 */
package uz.myid.android.sdk

class ContentLambda3(val content: ContentHolder.() -> Unit, val key: ContextMenuColors) :
    Lambda(3), TripleArgCallback<ModifierFactory, Composer, Int, Unit> {
    override fun call(p1: ModifierFactory, p2: Composer, p3: Int) {
        val l1 = p2
        val p4 = p3
        if (p4 and 0x11 == 16 && l1.h()) {
            l1.E()
        } else {
            // reuse the remembered holder, creating it on first composition
            var remembered = l1.x()
            if (remembered === Composer.a.a) {
                remembered = ContentHolder()
                l1.q(remembered)
            }
            val contentHolder = remembered as ContentHolder
            // Entries are cleared before content runs, so entries left from the previous
            // composition do not pile up.
            contentHolder.run {
                entries.clear()
                content.invoke(this)
                Content(key, l1, 0)
            }
        }
        return Unit
    }
}
