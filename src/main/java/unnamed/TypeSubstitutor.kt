/*
 * Maps a KotlinType to an optional substitute and exposes a nullability flag.
 */
package unnamed

interface TypeSubstitutor {

    fun substitute(type: KotlinType): KotlinType?

    val isMarkedNullable: Boolean

}
