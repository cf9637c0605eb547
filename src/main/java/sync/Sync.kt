/*
 * Holds a shared NO_OWNER symbol, a factory for unlocked Mutex instances, and a recursive test of
 * whether a callable member overrides a builtin method.
 */
package sync

import symbols.Symbol

import descriptors.CallableMemberDescriptor

import methods.BuiltinMethods

import builtins.BuiltinChecks

import signatures.SignatureUtils

object Sync {
    @JvmField
    val NO_OWNER_MARKER = Symbol("NO_OWNER")

    /**
     * Creates a [Mutex] that is not locked.
     */
    fun newMutex() = Mutex(false)

    /**
     * The name must be listed. A listed signature with no parameters returns true at once.
     * Otherwise, once the builtin-override check passes, the result is true if any overridden
     * descriptor passes.
     */
    fun overridesBuiltin(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
        if (BuiltinMethods.NAMES.none { it == callableMemberDescriptor.name }) return false
        if (BuiltinMethods.SIGNATURES.contains(SignatureUtils.signatureOf(callableMemberDescriptor)) && callableMemberDescriptor.parameters.isEmpty()) return true
        if (!BuiltinChecks.isBuiltinOverride(callableMemberDescriptor)) return false
        val overridden = callableMemberDescriptor.overriddenDescriptors
        if (overridden.isEmpty()) return false
        return overridden.any {
            overridesBuiltin(it)
        }
    }
}
