/*
 * Descriptor visitor whose visitConstructor always throws IllegalStateException naming the
 * descriptor; every other visit is inherited from DescriptorVisitorBase.
 */
package app.util

class ConstructorErrorVisitor(p: DescriptorContainer) : DescriptorVisitorBase(p) {

    override fun visitConstructor(descriptor: jf.i, data: Unit): Nothing {
        throw IllegalStateException("No constructors should appear here: $descriptor")
    }
}
