/*
 * Declares the factories an implementation must supply: lazy and nullable lazy values,
 * recursion-tolerant values, memoized functions and maps, and weak variants. Each one takes a
 * computation and returns a holder for its result, while getOrCompute returns a value directly.
 */
package unnamed

interface StorageManager {
    fun <T> createLazyValue(
        computable: Computable<T?>
    ): ConditionSupplier<T>

    fun <T> createNullableLazyValue(
        computable: Computable<T>
    ): NullableLazyValue<T>

    fun <T> createRecursionTolerantValue(
        computable: Computable<T>,
        onRecursion: Function1<Boolean, T>,
        postRecursion: Function1<T, Unit>
    ): ConditionSupplier<T>

    fun <K, V> createMemoizedFunction(compute: kotlin.jvm.functions.Function1<K, V>) : MemoizedFunctionBase<K, V>;

    fun <K, V> createMemoizedMap(): MemoizedMap<K, V>;

    fun <T> createValue(computable: Computable<T>, recursionValue: T): ConditionSupplier<T>;

    fun <T> getOrCompute(computable: Computable<T>): T;
    
    fun <K, V> createWeakMap(): MemoizedFunction<K, V>

    fun <K, V> createWeakMemoizedFunction(compute: Function1<K, V>) : WeakMemoizedFunction<K, V>;
}
