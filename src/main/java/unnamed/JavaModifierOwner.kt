/*
 * Derives the abstract, final, static and visibility answers from the Java reflection modifier
 * bits in modifiers, reading them again on each access.
 */
package unnamed

import java.lang.reflect.Modifier
import kotlin.reflect.jvm.internal.impl.descriptors.g1
import kotlin.reflect.jvm.internal.impl.descriptors.h1

interface JavaModifierOwner : DeclarationDescriptor {
    val modifiers: Int

    override val isAbstract: Boolean
        get() {
            val flags = modifiers
            return Modifier.isAbstract(flags)
        }

    override val isFinal: Boolean
        get() {
            val flags = modifiers
            return Modifier.isFinal(flags)
        }

    override val isStatic: Boolean
        get() {
            val flags = modifiers
            return Modifier.isStatic(flags)
        }

    override val visibility: h1
        get() {
            val flags = modifiers

            // Checks public, then private, then protected, and treats anything else as package
            // visibility; for example PROTECTED|STATIC, 4|8 = 12, yields
            // ProtectedStaticVisibility, while 4 alone yields ProtectedVisibility.
            return if (Modifier.isPublic(flags)) {
                g1.h
            } else {
                if (Modifier.isPrivate(flags)) {
                    g1.e
                } else {
                    if (Modifier.isProtected(flags)) {
                        if (Modifier.isStatic(flags)) ProtectedStaticVisibility else ProtectedVisibility
                    } else PackageVisibility
                }
            }
        }
}
