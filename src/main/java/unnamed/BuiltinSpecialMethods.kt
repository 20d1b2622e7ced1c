/*
 * Looks up functions whose JVM method signature is a key of the inherited
 * SpecialSignatures.signatureToName table, either directly or through the first overridden
 * function of a built-in, and recognizes a removeAt whose signature equals removeAtSignature.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.u0

object BuiltinSpecialMethods : SpecialSignatures() {
    fun getSpecialSignature(functionDescriptor: u0): ClassKey? {
        val signatureToName = SpecialSignatures.signatureToName
        // Returns null both when the descriptor has no JVM signature and when its signature is not
        // in the table.
        val signature = functionDescriptor.jvmMethodSignature() ?: return null
        return signatureToName[signature]
    }

    fun hasSpecialSignature(functionDescriptor: u0) =
            BuiltIns.isBuiltIn(functionDescriptor)
                    && functionDescriptor.findFirstOverridden {
                        SpecialSignatures.signatureToName.containsKey(it.jvmMethodSignature())
                    } != null

    val u0.isRemoveAtWithBuiltinSignature: Boolean
        get() = name.asString() == "removeAt" &&
                jvmMethodSignature() == SpecialSignatures.removeAtSignature.signature
}
