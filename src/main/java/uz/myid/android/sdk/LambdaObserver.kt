package uz.myid.android.sdk

class LambdaObserver<T>(@JvmField val function: (T) -> Unit) :
    ValueObserver<T>, FunctionHolder {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunction(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return (other is ValueObserver<*> && other is FunctionHolder) && function == (other as FunctionHolder).getFunction()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
