/*
 * Looks up a T by FqName and returns null when there is none; empty() casts one shared
 * EmptyResolver to any T.
 */
package unnamed

internal interface Resolver<out T: Any> {
    
    fun resolve(fqName: FqName): T?
    
    companion object {
        private val EMPTY = EmptyResolver<Any>(emptyMap())
        
        @Suppress("UNCHECKED_CAST")
        fun <T: Any> empty(): Resolver<T> = EMPTY as Resolver<T>
    }
}
