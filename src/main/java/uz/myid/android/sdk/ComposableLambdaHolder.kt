/*
 * Shares one composable lambda with empty content whose body only decides whether to skip to the
 * group end.
 */
package uz.myid.android.sdk

object ComposableLambdaHolder {
    val composableLambda: ComposableLambda = ComposableLambda(-1131826196, ComposableLambdaBody.instance, false)

    class ComposableLambdaBody(arity: Int) :
        Lambda(arity), Function2<Any?, Any?, Any?> {
        override fun invoke(p0: Any?, p1: Any?): Any? {
            val composer = p0 as Composer
            val changedInt = (p1 as Number).toInt()

            // The content is empty; only skip the group when nothing changed
            if ((changedInt and 3) == 2 && composer.isSkipping) {
                composer.skipToGroupEnd()
            }

            return Unit
        }

        companion object {
            val instance = ComposableLambdaBody(2)
        }
    }
}
