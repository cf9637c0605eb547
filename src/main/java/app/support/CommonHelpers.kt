package app.support

import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl

import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.coroutines.DispatchedTask

import ch.qos.logback.classic.pattern.ThrowableHandlingConverter

import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.AnimationVector1D

import androidx.compose.ui.window.DialogProperties

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter

import androidx.compose.ui.node.LookaheadCapablePlaceable

import androidx.navigation.NavigatorProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder

class CommonHelpers : m7.b_2, ErrorReporter {

    companion object {

        @JvmField
        val flagBits = BooleanArray(3)

        @JvmField
        val instance = CommonHelpers()

        @JvmStatic
        fun getSpacingDp(spacing: DecayAnimationSpec<Float>, index: Float): Float =
            (spacing.vectorize(Float.VectorConverter).getTargetValue(AnimationVector1D(0f), AnimationVector1D(index)) as AnimationVector1D).value

        @JvmStatic
        fun alignmentLineOf(node: LookaheadCapablePlaceable, line: u1.a_2): Int {
            val parent = node.X0()
                ?: error("Child of $node cannot be null when calculating alignment line")

            // A value already recorded on the node wins; a null entry there also yields
            // Int.MIN_VALUE.
            if (line in node.b1().d()) {
                return (node.b1().d()[line] as Int?) ?: Int.MIN_VALUE
            }

            val linePos = parent.o(line)
            // Int.MIN_VALUE means the parent has no such line; it is returned as is so no offset
            // is added to it.
            if (linePos == Int.MIN_VALUE) return Int.MIN_VALUE

            // Both flags are raised only for the f1() call and lowered right after it, in this
            // order.
            parent.e = true
            node.f_4 = true
            node.f1()
            parent.e = false
            node.f_4 = false

            // For u1.j_2 lines the offset comes from r2.h_2.c; otherwise it is the high 32 bits of
            // d1(), e.g. 0x0000000A_00000014 gives 10.
            return linePos + if (line is u1.j_2) {
                r2.h_2.c(parent.d1())
            } else {
                (parent.d1() shr 32).toInt()
            }
        }

        @JvmStatic
        fun resolveSerialDescriptor(
            descriptor: ei.e_2,
            serializersModule: androidx.work.m_2
        ): ei.e_2 = when {
            // Resolved through the module repeatedly until the kind changes; if the lookup gives
            // nothing, the original descriptor is kept.
            descriptor.kind == ei.h_2.a_2.a -> {
                d8.e_2.E(descriptor)?.let { serializersModule.F(it, emptyList())?.descriptor }
                    ?.let { resolveSerialDescriptor(it, serializersModule) }
                    ?: descriptor
            }

            // Inline descriptors are unwrapped to their only element, recursively.
            descriptor.isInline -> resolveSerialDescriptor(descriptor.getElementDescriptor(0), serializersModule)
            else -> descriptor
        }

        /**
         * Pins [g] to the edges of [h] on each axis where [h] does not wrap its content (code 2)
         * and [g] matches its parent (code 4).
         */
        @JvmStatic
        fun applyMatchParentConstraints(
            h: ConstraintWidgetContainer,
            system: v2.d_2,
            g: ConstraintWidget
        ) {
            // Axes where h has code 2 are skipped; q and r start at -1 so an axis that is not
            // pinned stays unresolved.
            var growWidth = h.W[0] != 2
            var growHeight = h.W[1] != 2
            g.q = -1
            g.r = -1
            // check width first
            if (growWidth && g.W[0] == 4) {
                // fix both horizontal anchors to the parent's edges, keeping their margins
                val left = g.L.g
                // Example: h.s() = 300 with margins 10 and 20 gives left 10, right 280 and width
                // 270, raised to f0 if smaller.
                val right = h.s() - g.N.g
                g.L.i = system.k(g.L)
                g.N.i = system.k(g.N)
                system.d(g.L.i, left)
                system.d(g.N.i, right)
                // mark the horizontal dimension as resolved
                g.q = 2
                // and save the horizontal margin
                g.c0 = left
                // and calculate the dimension based on the margins (right - left)
                g.Y = right - left
                if (g.Y < g.f0) {
                    g.Y = g.f0 // we also need to ensure that our computed width is >= than the min width
                }
            }
            // then do the same for the height
            if (growHeight && g.W[1] == 4) {
                var top = g.M.g
                var bottom = h.m() - g.O.g
                g.M.i = system.k(g.M)
                g.O.i = system.k(g.O)
                system.d(g.M.i, top)
                system.d(g.O.i, bottom)
                // P gets a third fixed position at top + e0 whenever e0 is positive or k0 is 8.
                if (g.e0 > 0 || g.k0 == 8) {
                    g.P.i = system.k(g.P)
                    system.d(
                        g.P.i, top + g.e0
                    )
                }
                g.r = 2
                g.d0 = top
                g.Z = bottom - top
                if (g.Z < g.g0) {
                    g.Z = g.g0
                }
            }
        }

        @JvmStatic
        fun addComposable(
            w: NavGraphBuilder,
            route: String,
            arguments: List<z4.d_2> = emptyList(),
            deepLinks: List<z4.n_2> = emptyList(),
            content: @Composable (NavBackStackEntry) -> Unit
        ) {
            // The navigator is looked up by class; any other type there fails the cast.
            val navigator = w.provider.getNavigator(NavigatorProvider.getNameForNavigator(b5.d_2::class.java)) as b5.d_2
            val destination: NavDestination = b5.d_2.a_2(navigator, content)
            destination.route = route
            arguments.forEach { argument ->
                destination.addArgument(argument.a, argument.b)
            }
            deepLinks.forEach { deepLink ->
                destination.addDeepLink(deepLink)
            }
            // The destination is added only after its route, arguments and deep links are set.
            w.i.add(destination)
        }

        // Appends a trailing converter to the chain unless it already contains a ThrowableHandlingConverter
        @JvmStatic
        fun appendConverterToChain(g: x6.d_2, chain: k7.b_2?) {
            // A null chain fails with IllegalArgumentException.
            requireNotNull(chain) { "cannot process empty chain" }
            var next: k7.b_2? = chain
            var hasBaseConverter = false
            while (next != null) {
                if (next is ThrowableHandlingConverter<*>) {
                    hasBaseConverter = true
                    break
                }
                // The walk ends only at a null b, so the chain must end.
                next = next.b as k7.b_2?
            }
            if (!hasBaseConverter) {
                var last: k7.b_2 = chain
                while (true) {
                    val n = last.b as k7.b_2?
                    if (n != null) {
                        last = n
                    } else {
                        break
                    }
                }
                // g must be an n6.c_2; its q flag picks which converter is appended.
                val nextConverter: s6.z_2 = if ((g as n6.c_2).q) s6.g_2() else s6.z_2()

                // Holds by the loop above, which stopped where b is null.
                check(last.b as k7.b_2? == null) { "Next converter has been already set" }
                last.b = nextConverter
            }
        }

        @JvmStatic
        fun addDialog(
            navGraphBuilder: NavGraphBuilder,
            route: String,
            arguments: List<z4.d_2> = emptyList(),
            deepLinks: List<z4.n_2> = emptyList(),
            dialogProperties: DialogProperties = DialogProperties(),
            content: @Composable (NavBackStackEntry) -> Unit
        ) {
            val navigator = navGraphBuilder.provider.getNavigator(NavigatorProvider.getNameForNavigator(b5.k_2::class.java)) as b5.k_2
            val destination: NavDestination = b5.k_2.a_2(navigator, dialogProperties, content)
            destination.route = route
            arguments.forEach { argument ->
                destination.addArgument(argument.a, argument.b)
            }
            deepLinks.forEach { deepLink ->
                destination.addDeepLink(deepLink)
            }
            navGraphBuilder.i.add(destination)
        }

        @JvmStatic
        fun hasAllFlags(i1: Int, i2: Int): Boolean {
            // True when every bit of i2 is set in i1; i2 = 0 is always true. Example: 0b1011 and
            // 0b0011 give true.
            return (i1 and i2) == i2
        }

        @JvmStatic
        fun copyValueParameters(
            newValueParameters: ArrayList<tf.h_2>,
            oldValueParameters: Collection<ValueParameterDescriptor>,
            newOwner: jf.a_2,
        ): ArrayList<ValueParameterDescriptorImpl> {
            // zip stops at the shorter list, so extra parameters on either side are dropped.
            val pairs = newValueParameters.zip(oldValueParameters)
            val copies = ArrayList<ValueParameterDescriptorImpl>(pairs.size)
            for ((newParameter, oldParameter) in pairs) {
                copies.add(
                    ValueParameterDescriptorImpl(
                        newOwner,
                        null,
                        oldParameter.index,
                        oldParameter.annotations,
                        oldParameter.name,
                        newParameter.a,
                        newParameter.b,
                        oldParameter.n0(),
                        oldParameter.m0(),
                        if (oldParameter.r0() != null) og.a_2.j(newOwner).j().g(newParameter.a) else null,
                        oldParameter.source
                    )
                )
            }
            return copies
        }

        @JvmStatic
        fun findNearestPackageFragment(g: jf.e_2): vf.w_2? {
            // Takes the first supertype that qualifies, then climbs until a container of type
            // vf.w_2 is found; returns null when no supertype qualifies.
            val superClass = g.l().F0().g().firstNotNullOfOrNull { superType ->
                if (gf.j_2.y(superType)) {
                    null
                } else {
                    val classifier = superType.F0().b()
                    // only supertypes of kind 1 or 3 are taken
                    if (kg.f_2.n(classifier, 1) || kg.f_2.n(classifier, 3)) classifier as jf.e_2 else null
                }
            }

            return if (superClass != null) {
                when (val superClassContainer = superClass.j0()) {
                    is vf.w_2 -> superClassContainer
                    else -> findNearestPackageFragment(superClass)
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun readFileText(file: File, charset: Charset): String =
            InputStreamReader(FileInputStream(file), charset).use { it.readText() }

        @JvmStatic
        fun resume(task: DispatchedTask<*>, delegate: ke.d_2, undispatched: Boolean) {
            val state = task.i()
            val exception = task.d(state)
            val result = if (exception != null) ge.q_2.a(exception) else task.f(state)
            if (undispatched) {
                val dispatched = delegate as vh.g_2
                val continuation = dispatched.e
                val context = continuation.context
                // The previous context state is restored in finally, even if resumeWith throws,
                // but only when completion is null or C0() is true.
                val oldValue = vh.w_2.c(context, dispatched.g)
                val completion = if (oldValue !== vh.w_2.a_5) updateUndispatchedCompletion(continuation, context, oldValue) else null
                try {
                    dispatched.e.resumeWith(result)
                } finally {
                    if (completion == null || completion.C0()) {
                        vh.w_2.a(context, oldValue)
                    }
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        @JvmStatic
        fun toDebugString(obj: Any): String {
            // Anonymous classes have an empty simple name, so the full name is used for them.
            val name = if (obj.javaClass.isAnonymousClass) obj.javaClass.name else obj.javaClass.simpleName
            // Padded to at least 7 hex digits, e.g. 0x1a2b becomes "0001a2b".
            val hash = String.format("%07x", System.identityHashCode(obj))
            return "$name@$hash"
        }

        @JvmStatic
        fun selectWriteMode(desc: ei.e_2, format: hi.a_2): Int {
            val kind = desc.kind
            return when {
                kind is ei.c_2 -> 4
                kind == ei.i.b_2.a -> 2
                kind == ei.i.c_2.a -> {
                    val keyDescriptor = resolveSerialDescriptor(desc.getElementDescriptor(0), format.b)
                    val keyKind = keyDescriptor.kind
                    if (keyKind is ei.d_2 || keyKind == ei.h_2.b_2.a) {
                        3
                    } else {
                        // Keys of other kinds are accepted only when format.a.d is set; otherwise
                        // an exception is thrown.
                        if (!format.a.d) {
                            throw p.a_2.d(keyDescriptor)
                        }
                        2
                    }
                }
                else -> 1
            }
        }

        @JvmStatic
        fun writeFileBytes(file: File, array: ByteArray) {
            // Replaces the file's contents; use closes the stream even if the write fails.
            FileOutputStream(file).use { it.write(array) }
        }

        @JvmStatic
        fun writeFileText(file: File, text: String) {
            val charset = Charsets.UTF_8
            writeFileBytes(file, text.toByteArray(charset))
        }
    }

    // Resolves the character that followed a backslash; '_' produces nothing
    override fun c(
        value: String,
        output: StringBuffer,
        ch: Char,
        index: Int,
    ) {
        // Characters in value and the backslash are kept literally, and this is checked before
        // '_', 'n', 'r' and 't', so any of those listed in value is kept as is.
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
                val hex = StringBuilder()
                for (i in value.indices) {
                    // Each character of value is listed in the message as an allowed escape.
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

    override fun reportCannotInferVisibility(descriptor: jf.b_2) {
        throw IllegalStateException(kotlin.jvm.internal.k_2.m(descriptor, "Cannot infer visibility for "))
    }

    override fun reportIncompleteHierarchy(
        descriptor: mf.b_2,
        unresolvedSuperClasses: ArrayList<*>,
    ) {
        error(
            "Incomplete hierarchy for class " + descriptor.name + ", unresolved classes " + unresolvedSuperClasses,
        )
    }
}
