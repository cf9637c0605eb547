/*
 * Gathers unrelated helpers as static members of one companion object, while the class itself
 * serves as a logback escape handler and a Kotlin reflection error reporter. The helpers cover
 * layout arithmetic (decay targets, alignment lines, match-parent constraints),
 * kotlinx.serialization descriptor unwrapping and write-mode selection, Navigation Compose
 * destination registration, logback converter chains, copying reflection parameter descriptors,
 * resuming a coroutine task, and small file I/O. Most helpers stand alone: selectWriteMode reuses
 * resolveSerialDescriptor, and writeFileText goes through writeFileBytes. The only shared state is
 * the companion's flagBits array and its single instance.
 */
package app.support

import androidx.constraintlayout.core.LinearSystem
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.ValueParameterData
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.module

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl

import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.Continuation

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.InvalidKeyKindException
import kotlinx.serialization.modules.SerializersModule

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.pattern.ExtendedThrowableProxyConverter
import ch.qos.logback.classic.pattern.ThrowableHandlingConverter
import ch.qos.logback.classic.pattern.ThrowableProxyConverter
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.Context
import ch.qos.logback.core.pattern.Converter
import ch.qos.logback.core.pattern.util.IEscapeUtil

import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.AnimationVector1D

import androidx.compose.ui.window.DialogProperties

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.unit.IntOffset

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavigatorProvider
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder

/**
 * Implements IEscapeUtil through escape and ErrorReporter through two report methods, both of
 * which throw rather than record the problem.
 */
class CommonHelpers : IEscapeUtil, ErrorReporter {

    companion object {

        /**
         * Three shared flags, all false at creation; as a JvmField it is exposed to Java as a
         * plain static field.
         */
        @JvmField
        val flagBits = BooleanArray(3)

        /**
         * One shared CommonHelpers, exposed to Java as a static field; the class has no
         * per-instance state, so this single object serves every caller.
         */
        @JvmField
        val instance = CommonHelpers()

        /**
         * Vectorizes the Float decay spec and asks where it settles when starting at 0 with
         * initial velocity index; the single component of that target vector is returned.
         */
        @JvmStatic
        fun getSpacingDp(spacing: DecayAnimationSpec<Float>, index: Float): Float =
            (spacing.vectorize(Float.VectorConverter).getTargetValue(AnimationVector1D(0f), AnimationVector1D(index)) as AnimationVector1D).value

        /**
         * Returns the line's position in node's coordinates, or Int.MIN_VALUE when it cannot be
         * found; a value in node's own measure result wins, otherwise the child's value is shifted
         * by the child's position.
         */
        @JvmStatic
        fun alignmentLineOf(node: LookaheadCapablePlaceable, line: AlignmentLine): Int {
            // A null child fails with IllegalStateException, so every later step may assume a
            // child exists.
            val parent = node.child
                ?: error("Child of $node cannot be null when calculating alignment line")

            if (line in node.measureResult.alignmentLines) {
                // A key present but mapped to null also yields Int.MIN_VALUE, which is the same
                // "no line" value the child path uses.
                return (node.measureResult.alignmentLines[line] as Int?) ?: Int.MIN_VALUE
            }

            val linePos = parent[line]
            // The child does not report this line, so the result is propagated without placing
            // anything.
            if (linePos == Int.MIN_VALUE) return Int.MIN_VALUE

            // Both flags are raised only for the replace() call and lowered right after it, in this
            // order.
            parent.isShallowPlacing = true
            node.isPlacingForAlignment = true
            // Placement is re-run here so that parent.position is current when it is read below.
            node.replace()
            parent.isShallowPlacing = false
            node.isPlacingForAlignment = false

            // Horizontal lines take the offset from IntOffset.y; otherwise from IntOffset.x.
            return linePos + if (line is HorizontalAlignmentLine) {
                // Example: linePos 12 with the child at IntOffset(5, 30) gives 42 for a horizontal
                // line and 17 for a vertical one.
                parent.position.y
            } else {
                parent.position.x
            }
        }

        /**
         * Unwraps contextual and inline descriptors until a concrete one remains, recursing so
         * that nested wrappers unwrap fully. A contextual descriptor is replaced by the descriptor
         * of the module's contextual serializer for its captured class. When no class was
         * captured, or nothing is registered for it, the contextual descriptor itself is returned.
         */
        @JvmStatic
        fun resolveSerialDescriptor(
            descriptor: SerialDescriptor,
            serializersModule: SerializersModule
        ): SerialDescriptor = when {
            descriptor.kind == SerialKind.CONTEXTUAL -> {
                descriptor.capturedKClass?.let { serializersModule.getContextual(it, emptyList())?.descriptor }
                    ?.let { resolveSerialDescriptor(it, serializersModule) }
                    ?: descriptor
            }

            // An inline descriptor has exactly one element, the wrapped value, so its element 0 is
            // resolved in its place.
            descriptor.isInline -> resolveSerialDescriptor(descriptor.getElementDescriptor(0), serializersModule)
            else -> descriptor
        }

        /**
         * Pins [g] to the edges of [h] on each axis where [h] does not wrap its content
         * and [g] matches its parent.
         */
        @JvmStatic
        fun applyMatchParentConstraints(
            h: ConstraintWidgetContainer,
            system: LinearSystem,
            g: ConstraintWidget
        ) {
            // Axes where h wraps its content are skipped; both resolutions start at -1 so an axis
            // that is not pinned stays unresolved.
            var growWidth = h.mListDimensionBehaviors[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
            var growHeight = h.mListDimensionBehaviors[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
            g.mHorizontalResolution = -1
            g.mVerticalResolution = -1
            // check width first
            if (growWidth && g.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
                // fix both horizontal anchors to the parent's edges, keeping their margins
                val left = g.mLeft.mMargin
                // Example: h.width = 300 with margins 10 and 20 gives left 10, right 280 and width
                // 270, raised to mMinWidth if smaller.
                val right = h.width - g.mRight.mMargin
                // Each anchor gets a fresh solver variable tied by an equality to a fixed
                // position, so the solver cannot move these edges afterwards.
                g.mLeft.mSolverVariable = system.createObjectVariable(g.mLeft)
                g.mRight.mSolverVariable = system.createObjectVariable(g.mRight)
                system.addEquality(g.mLeft.mSolverVariable, left)
                system.addEquality(g.mRight.mSolverVariable, right)
                // mark the horizontal dimension as resolved
                g.mHorizontalResolution = 2
                // and save the horizontal margin
                g.mX = left
                // and calculate the dimension based on the margins (right - left)
                g.mWidth = right - left
                if (g.mWidth < g.mMinWidth) {
                    g.mWidth = g.mMinWidth // we also need to ensure that our computed width is >= than the min width
                }
            }
            // then do the same for the height
            if (growHeight && g.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
                // Same scheme as the width. Example: h.height 500, with top margin 0 and bottom
                // margin 50, gives top 0, bottom 450 and height 450.
                var top = g.mTop.mMargin
                var bottom = h.height - g.mBottom.mMargin
                g.mTop.mSolverVariable = system.createObjectVariable(g.mTop)
                g.mBottom.mSolverVariable = system.createObjectVariable(g.mBottom)
                system.addEquality(g.mTop.mSolverVariable, top)
                system.addEquality(g.mBottom.mSolverVariable, bottom)
                // mBaseline gets a third fixed position at top + mBaselineDistance whenever that is
                // positive or visibility is 8.
                if (g.mBaselineDistance > 0 || g.visibility == 8) {
                    g.mBaseline.mSolverVariable = system.createObjectVariable(g.mBaseline)
                    system.addEquality(
                        g.mBaseline.mSolverVariable, top + g.mBaselineDistance
                    )
                }
                // Like the width, the height is computed here directly rather than read back from
                // the solver.
                g.mVerticalResolution = 2
                g.mY = top
                g.mHeight = bottom - top
                if (g.mHeight < g.mMinHeight) {
                    g.mHeight = g.mMinHeight
                }
            }
        }

        /**
         * Adds a destination that renders content under route, using the ComposeNavigator already
         * registered in w's provider; getNavigator throws if none is registered under that name.
         * Every argument and deep link is attached before addDestination, so the graph receives a
         * complete destination.
         */
        @JvmStatic
        fun addComposable(
            w: NavGraphBuilder,
            route: String,
            arguments: List<NamedNavArgument> = emptyList(),
            deepLinks: List<NavDeepLink> = emptyList(),
            content: @Composable (NavBackStackEntry) -> Unit
        ) {
            // The name is taken from the navigator class so that it matches the key under which
            // the provider stores it.
            val navigator = w.provider.getNavigator(NavigatorProvider.getNameForNavigator(ComposeNavigator::class.java)) as ComposeNavigator
            val destination: NavDestination = ComposeNavigator.Destination(navigator, content)
            destination.route = route
            arguments.forEach { argument ->
                destination.addArgument(argument.name, argument.argument)
            }
            deepLinks.forEach { deepLink ->
                destination.addDeepLink(deepLink)
            }
            w.addDestination(destination)
        }

        // Appends a trailing converter to the chain unless it already contains a ThrowableHandlingConverter
        @JvmStatic
        fun appendConverterToChain(g: Context, chain: Converter<ILoggingEvent>?) {
            // A null chain throws IllegalArgumentException, so both passes below may treat chain
            // as non-null.
            requireNotNull(chain) { "cannot process empty chain" }
            var next: Converter<ILoggingEvent>? = chain
            var hasBaseConverter = false
            // First pass: any ThrowableHandlingConverter anywhere in the chain stops the walk and
            // leaves the chain unchanged.
            while (next != null) {
                if (next is ThrowableHandlingConverter<*>) {
                    hasBaseConverter = true
                    break
                }
                // The walk ends only at a null next, so the chain must end.
                next = next.next as Converter<ILoggingEvent>?
            }
            if (!hasBaseConverter) {
                // Second pass finds the tail. Example: for a chain A -> B, last ends at B and
                // B.next becomes the new converter.
                var last: Converter<ILoggingEvent> = chain
                while (true) {
                    val n = last.next as Converter<ILoggingEvent>?
                    if (n != null) {
                        last = n
                    } else {
                        break
                    }
                }
                // g must be a LoggerContext; its packaging-data flag picks the converter appended.
                val nextConverter: ThrowableProxyConverter = if ((g as LoggerContext).isPackagingDataEnabled) ExtendedThrowableProxyConverter() else ThrowableProxyConverter()

                // Holds by the loop above, which stopped where next is null.
                check(last.next as Converter<ILoggingEvent>? == null) { "Next converter has been already set" }
                last.next = nextConverter
            }
        }

        /**
         * Works like addComposable but goes through the DialogNavigator, whose destination also
         * carries dialogProperties; the default is a fresh DialogProperties().
         */
        @JvmStatic
        fun addDialog(
            navGraphBuilder: NavGraphBuilder,
            route: String,
            arguments: List<NamedNavArgument> = emptyList(),
            deepLinks: List<NavDeepLink> = emptyList(),
            dialogProperties: DialogProperties = DialogProperties(),
            content: @Composable (NavBackStackEntry) -> Unit
        ) {
            val navigator = navGraphBuilder.provider.getNavigator(NavigatorProvider.getNameForNavigator(DialogNavigator::class.java)) as DialogNavigator
            // The destination is built with the navigator found above, so an absent
            // DialogNavigator fails before anything is added to the graph.
            val destination: NavDestination = DialogNavigator.Destination(navigator, dialogProperties, content)
            destination.route = route
            arguments.forEach { argument ->
                destination.addArgument(argument.name, argument.argument)
            }
            deepLinks.forEach { deepLink ->
                destination.addDeepLink(deepLink)
            }
            navGraphBuilder.addDestination(destination)
        }

        /**
         * True when every bit set in i2 is also set in i1. Example: i1 0b1101 with i2 0b0101 gives
         * true, but i2 0b0011 gives false because bit 1 is missing. An i2 of 0 always gives true.
         */
        @JvmStatic
        fun hasAllFlags(i1: Int, i2: Int): Boolean {
            return (i1 and i2) == i2
        }

        /**
         * Builds parameter descriptors owned by newOwner by pairing each new parameter data with
         * the old descriptor at the same position. Type and hasDefaultValue come from the new
         * data; index, annotations, name, the crossinline and noinline flags, and source come from
         * the old descriptor. Because zip stops at the shorter list, extra entries on either side
         * are dropped.
         */
        @JvmStatic
        fun copyValueParameters(
            newValueParameters: ArrayList<ValueParameterData>,
            oldValueParameters: Collection<ValueParameterDescriptor>,
            newOwner: CallableDescriptor,
        ): ArrayList<ValueParameterDescriptorImpl> {
            val pairs = newValueParameters.zip(oldValueParameters)
            val copies = ArrayList<ValueParameterDescriptorImpl>(pairs.size)
            for ((newParameter, oldParameter) in pairs) {
                // A vararg element type is set only where the old parameter was vararg, and it is
                // recomputed from the new array type through the built-ins of newOwner's module.
                copies.add(
                    ValueParameterDescriptorImpl(
                        newOwner,
                        null,
                        oldParameter.index,
                        oldParameter.annotations,
                        oldParameter.name,
                        newParameter.type,
                        newParameter.hasDefaultValue,
                        oldParameter.isCrossinline,
                        oldParameter.isNoinline,
                        if (oldParameter.varargElementType != null) newOwner.module.builtIns.getArrayElementType(newParameter.type) else null,
                        oldParameter.source
                    )
                )
            }
            return copies
        }

        /**
         * Each recursive step climbs one class along the first qualifying supertype, so the search
         * ends when it reaches a class whose supertypes are only Any or non-class types.
         */
        @JvmStatic
        fun findNearestPackageFragment(g: ClassDescriptor): LazyJavaStaticClassScope? {
            // Takes the first supertype that qualifies, then climbs until a container of type
            // LazyJavaStaticClassScope is found; returns null when no supertype qualifies.
            val superClass = g.defaultType.constructor.supertypes.firstNotNullOfOrNull { superType ->
                if (KotlinBuiltIns.isAnyOrNullableAny(superType)) {
                    null
                } else {
                    val classifier = superType.constructor.declarationDescriptor
                    // only class or enum class supertypes are taken
                    if (DescriptorUtils.isClassOrEnumClass(classifier)) classifier as ClassDescriptor else null
                }
            }

            return if (superClass != null) {
                // When a superclass's static scope is of another type, the search continues from
                // that superclass's own supertypes.
                when (val superClassContainer = superClass.staticScope) {
                    is LazyJavaStaticClassScope -> superClassContainer
                    else -> findNearestPackageFragment(superClass)
                }
            } else {
                null
            }
        }

        /**
         * Decodes the whole file with the given charset. use closes the reader, and with it the
         * underlying stream, even when reading throws.
         */
        @JvmStatic
        fun readFileText(file: File, charset: Charset): String =
            InputStreamReader(FileInputStream(file), charset).use { it.readText() }

        /**
         * Delivers the task's outcome to delegate. takeState is called once and both reads use
         * that state: an exceptional result becomes Result.failure, and any other result becomes a
         * success holding the extracted value.
         */
        @JvmStatic
        fun resume(task: DispatchedTask<*>, delegate: Continuation<Any?>, undispatched: Boolean) {
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)
            val result = if (exception != null) Result.failure(exception) else Result.success(task.getSuccessfulResult<Any?>(state))
            // With undispatched set, the inner continuation is resumed on the current thread
            // inside its own thread context rather than through delegate.resumeWith. delegate must
            // then be a DispatchedContinuation, or the cast throws ClassCastException.
            if (undispatched) {
                val dispatched = delegate as DispatchedContinuation<Any?>
                val continuation = dispatched.continuation
                val context = continuation.context
                // The previous context state is restored in finally, even if resumeWith throws,
                // but only when completion is null or clearThreadContext() is true.
                val oldValue = updateThreadContext(context, dispatched.countOrElement)
                // NO_THREAD_ELEMENTS means the context installed nothing, so there is no
                // undispatched completion to consult and the restore in finally always runs.
                val completion = if (oldValue !== NO_THREAD_ELEMENTS) updateUndispatchedCompletion(continuation, context, oldValue) else null
                try {
                    dispatched.continuation.resumeWith(result)
                } finally {
                    if (completion == null || completion.clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                // Without undispatched, the whole resumption is left to delegate itself.
                delegate.resumeWith(result)
            }
        }

        /**
         * Anonymous classes have an empty simple name, so their full binary name is used instead.
         * The identity hash is printed as lowercase hex, zero-padded to at least seven digits: a
         * hash of 255 prints as 00000ff, giving Foo@00000ff for a class Foo.
         */
        @JvmStatic
        fun toDebugString(obj: Any): String {
            val name = if (obj.javaClass.isAnonymousClass) obj.javaClass.name else obj.javaClass.simpleName
            val hash = String.format("%07x", System.identityHashCode(obj))
            return "$name@$hash"
        }

        /**
         * Picks a code from the descriptor's kind: 4 for any polymorphic kind, 2 for lists and 1
         * for every other kind. For maps the key decides: primitive or enum keys give 3, and any
         * other key gives 2 only when structured map keys are allowed.
         */
        @JvmStatic
        fun selectWriteMode(desc: SerialDescriptor, format: Json): Int {
            val kind = desc.kind
            return when {
                kind is PolymorphicKind -> 4
                kind == StructureKind.LIST -> 2
                kind == StructureKind.MAP -> {
                    // Element 0 of a map descriptor is its key; it is unwrapped first so that a
                    // contextual or inline key is judged by its underlying kind.
                    val keyDescriptor = resolveSerialDescriptor(desc.getElementDescriptor(0), format.serializersModule)
                    val keyKind = keyDescriptor.kind
                    if (keyKind is PrimitiveKind || keyKind == SerialKind.ENUM) {
                        3
                    } else {
                        // Other key kinds are accepted only with allowStructuredMapKeys; otherwise
                        // an exception is thrown.
                        if (!format.configuration.allowStructuredMapKeys) {
                            throw InvalidKeyKindException(keyDescriptor)
                        }
                        2
                    }
                }
                else -> 1
            }
        }

        /**
         * Creates the file or truncates an existing one, then writes all the bytes; use closes the
         * stream even when the write throws.
         */
        @JvmStatic
        fun writeFileBytes(file: File, array: ByteArray) {
            FileOutputStream(file).use { it.write(array) }
        }

        /**
         * Always encodes as UTF-8, whatever the platform default charset is.
         */
        @JvmStatic
        fun writeFileText(file: File, text: String) {
            val charset = Charsets.UTF_8
            writeFileBytes(file, text.toByteArray(charset))
        }
    }

    // Resolves the character that followed a backslash; '_' produces nothing
    override fun escape(
        value: String,
        output: StringBuffer,
        ch: Char,
        index: Int,
    ) {
        // Characters listed in value, and the backslash itself, are copied as they are. This check
        // comes first, so a listed 'n' stays a literal n instead of becoming a newline.
        when {
            (ch in value) || (ch == '\\') ->
                output.append(ch)
            ch == '_' ->
                Unit
            ch == 'n' ->
                output.append('\n')
            ch == 'r' ->
                output.append('\r')
            ch == 't' ->
                output.append('\t')
            else -> {
                // For the error message, each character of value is listed as an accepted escape;
                // for example, value "%" adds ", \%" between \_ and \t.
                val hex = StringBuilder()
                for (i in value.indices) {
                    hex.append(", \\${value[i]}")
                }
                val errorMessage = buildString {
                    append("Illegal char '").append(ch)
                    append(" at column ").append(index)
                    append(". Only \\\\, \\_")
                    append(hex).append(", \\t, \\n, \\r")
                    append(" combinations are allowed as escape characters.")
                }
                throw IllegalArgumentException(errorMessage)
            }
        }
    }

    /**
     * Throws IllegalStateException instead of recording the problem, so processing stops at the
     * first descriptor whose visibility cannot be inferred.
     */
    override fun reportCannotInferVisibility(descriptor: CallableMemberDescriptor) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    override fun reportIncompleteHierarchy(
        descriptor: ClassDescriptor,
        unresolvedSuperClasses: ArrayList<*>,
    ) {
        // error() throws IllegalStateException; the message carries the class name and the list of
        // unresolved supertypes as it is printed.
        error(
            "Incomplete hierarchy for class " + descriptor.name + ", unresolved classes " + unresolvedSuperClasses,
        )
    }
}
