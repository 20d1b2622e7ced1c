/*
 * Joins b and TypeConstructorBase into one interface that adds no members of its own.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.b

interface OrderedType : b, TypeConstructorBase
