/*
 * Declares a node type with three setters, and its companion shares single instances of untyped
 * lambdas that act on such nodes. The three setter lambdas cast their first argument to
 * UiCallbackSet and their second to the matching setter's parameter type, then forward it, so
 * other types make the cast throw. createDefaultLambda builds new nodes, and noopLambda casts both
 * arguments but changes nothing.
 */
package uz.myid.android.sdk

import androidx.compose.ui.d

interface UiCallbackSet {
    fun setDrawCallback(policy: MeasurePolicy)
    fun setLayoutCallback(provider: ValueProvider2)
    fun setModifier(modifier: d)

    companion object {
        val defaultConstructor = ComposeOwner.defaultConstructor
        val createDefaultLambda = CreateDefaultLambda.instance
        val modifier = SetModifierLambda.instance
        val draw = SetDrawLambda.instance
        val layout = SetLayoutLambda.instance
        val noopLambda = ReleaseLambda.instance

        class ReleaseLambda(arity: Int) : Lambda(arity), Function2<Any?, Any?, Any?> {
            /**
             * Both casts still run, so a null or wrongly typed argument throws even though nothing
             * is applied.
             */
            override fun invoke(node: Any?, value: Any?): Any? {
                // The value is read but not applied to the node
                node as UiCallbackSet
                (value as Number).toInt()

                return Unit
            }

            companion object {
                val instance = ReleaseLambda(2)
            }
        }

        class SetDrawLambda(arity: Int) : Lambda(arity), Function2<Any?, Any?, Any?> {
            override fun invoke(node: Any?, value: Any?): Any? {
                (node as UiCallbackSet).setDrawCallback(value as MeasurePolicy)

                return Unit
            }

            companion object {
                val instance = SetDrawLambda(2)
            }
        }

        class SetModifierLambda(arity: Int) : Lambda(arity), Function2<Any?, Any?, Any?> {
            override fun invoke(node: Any?, value: Any?): Any? {
                (node as UiCallbackSet).setModifier(value as d)

                return Unit
            }

            companion object {
                val instance = SetModifierLambda(2)
            }
        }

        class SetLayoutLambda(arity: Int) : Lambda(arity), Function2<Any?, Any?, Any?> {
            override fun invoke(node: Any?, value: Any?): Any? {
                (node as UiCallbackSet).setLayoutCallback(value as ValueProvider2)

                return Unit
            }

            companion object {
                val instance = SetLayoutLambda(2)
            }
        }

        class CreateDefaultLambda(arity: Int) : Lambda(arity), Function0<Any?> {
            override fun invoke(): Any? {
                // A fresh ComposeOwner is built on every call; nothing is cached.
                val result = ComposeOwner(2, true)
                return result
            }

            companion object {
                /**
                 * Arity 0 matches the Function0 interface, while the setter instances use 2.
                 */
                val instance = CreateDefaultLambda(0)
            }
        }
    }
}
