/*
 * Top-level helpers that share no state: fixed white points and a D50 XYZ triple, packing of two
 * 32-bit values into one Long, array insert and remove that always return new arrays,
 * kotlinx.serialization descriptor builders, and small Job helpers that look up the Job in a
 * CoroutineContext. packRange builds the Long that coerceRange unpacks, clamps and packs again
 * through packRange. dumpType renders a type constructor and its chain of containing declarations
 * as text. substituteTypeParameters copies type parameters under a new declaration and returns the
 * substitutor that maps the old parameters to the copies. loadThemeColors makes 65 helper.a calls
 * and builds a TonalPalette from 31 of the results.
 */
package app.util

import android.content.Context
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlin.reflect.jvm.internal.impl.types.isError
import androidx.compose.material3.ColorResourceHelper
import androidx.compose.material3.TonalPalette
import androidx.compose.ui.graphics.colorspace.WhitePoint
import androidx.compose.ui.text.TextRange
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.desc
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.typeUtil.hasTypeParameterRecursiveBounds

// Chromaticity coordinates (x, y) of standard illuminants
@JvmField
val illuminantC = WhitePoint(0.31006f, 0.31616f)

@JvmField
val illuminantD50 = WhitePoint(0.34567f, 0.3585f)

@JvmField
val illuminantD60 = WhitePoint(0.32168f, 0.33767f)

@JvmField
val illuminantD65 = WhitePoint(0.31271f, 0.32902f)

/**
 * XYZ of the D50 point with Y scaled to 1, derived from its x and y: X = 0.34567 / 0.3585 ≈
 * 0.964212 and Z = (1 - 0.34567 - 0.3585) / 0.3585 ≈ 0.825188.
 */
@JvmField
val illuminantD50Xyz = floatArrayOf(0.964212f, 1.0f, 0.825188f)

// Packs the bits of the first float into the high 32 bits and the second into the low 32 bits
fun packFloats(float1: Float, float2: Float): Long {
    // toBits keeps the sign bit, so -0.0f and 0.0f pack differently; the shift puts all 32 bits in
    // the high half.
    val high = float1.toBits().toLong() shl 32
    // The mask is required because toLong sign-extends: the bits of -1.0f, 0xBF800000, would
    // become 0xFFFFFFFFBF800000 and wipe out the high half in the or below.
    val low = float2.toBits().toLong() and 4294967295L
    return high or low
}

/**
 * Passing null gives a new job with no parent; it stays active until completed or cancelled.
 */
fun createEmptyHolder(): CompletableJob {
    return Job(null)
}

/**
 * Start goes in the high 32 bits and end in the low 32, e.g. (3, 7) packs to 0x0000000300000007;
 * both are checked non-negative, so start never fills the sign bit of the result.
 */
fun packRange(start: Int, end: Int): Long {
    require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
    require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
    return ((start.toLong() shl 32) or (end.toLong() and 4294967295L))
}

/**
 * Builds a JVM-style method descriptor, e.g. String foo(int, Object) gives
 * "foo(ILjava/lang/Object;)Ljava/lang/String;"; the empty separator keeps parameter descriptors
 * back to back.
 */
fun methodSignature(method: Method): String {
    val parameters = method.parameterTypes
        .joinToString("", "(", ")") { it.desc }
    return method.name + parameters + method.returnType.desc
}

/**
 * index must lie in 0..arr.size or copyInto throws; e.g. [a, b, c] with index 1 gives [a, elem1,
 * elem2, b, c], and arr itself is never modified.
 */
fun insertTwo(arr: Array<Any?>, index: Int, elem1: Any?, elem2: Any?): Array<Any?> {
    val result = arrayOfNulls<Any>(arr.size + 2)
    arr.copyInto(result, startIndex = 0, endIndex = index)
    arr.copyInto(result, startIndex = index, endIndex = arr.size, destinationOffset = index + 2)
    result[index] = elem1
    result[index + 1] = elem2
    return result
}

/**
 * Needs arr.size >= 2 and index in 0..arr.size-2; e.g. [a, b, c, d] with index 1 gives [a, d].
 */
fun removeTwo(index: Int, arr: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(arr.size - 2)
    arr.copyInto(result, startIndex = 0, endIndex = index)
    arr.copyInto(result, startIndex = index + 2, endIndex = arr.size, destinationOffset = index)
    return result
}

/**
 * e.g. [a, b, c] with index 2 gives [a, b]; an empty arr makes the size negative and arrayOfNulls
 * throws.
 */
fun removeOne(index: Int, arr: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(arr.size - 1)
    arr.copyInto(result, startIndex = 0, endIndex = index)
    arr.copyInto(result, startIndex = index + 1, endIndex = arr.size, destinationOffset = index)
    return result
}

inline fun buildClassDescriptor(
    serialName: String,
    vararg typeParameters: SerialDescriptor,
    builderAction: ClassSerialDescriptorBuilder.() -> Unit
): SerialDescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    val builder = ClassSerialDescriptorBuilder(serialName)
    // The element count passed below is read only after builderAction has run, so it counts every
    // element the lambda added.
    builderAction.invoke(builder)
    return SerialDescriptorImpl(serialName, StructureKind.CLASS, builder.elementNames.size, typeParameters.toList(), builder)
}

inline fun buildSerialDescriptor(
    serialName: String,
    kind: SerialKind,
    vararg typeParameters: SerialDescriptor,
    builderAction: ClassSerialDescriptorBuilder.() -> Unit
): SerialDescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    // CLASS is refused here, so class descriptors go through buildClassDescriptor.
    require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    val builder = ClassSerialDescriptorBuilder(serialName)
    builderAction.invoke(builder)
    return SerialDescriptorImpl(serialName, kind, builder.elementNames.size, typeParameters.toList(), builder)
}

fun cancelJob(coroutineContext: CoroutineContext, cause: CancellationException?) {
    // A context without a Job makes this a no-op.
    coroutineContext[Job]?.cancel(cause)
}

suspend fun cancelAndJoin(job: Job) {
    // Cancel must come first: joining first would wait for the job to finish on its own.
    job.cancel(null)
    job.join()
}

/**
 * Only the children are cancelled; job itself stays active and can take new children.
 */
fun cancelAll(job: CompletableJob) {
    for (child in job.children) {
        child.cancel(null)
    }
}

/**
 * maxValue must be >= 0 or coerceIn throws; e.g. maxValue 5 with (3, 9) gives start 3 and end 5,
 * so packRange(3, 5) is returned, while an in-range value comes back unchanged without repacking.
 */
fun coerceRange(maxValue: Int, packedRange: Long): Long {
    val start = (packedRange shr 32).toInt()
    val newStart = start.coerceIn(0, maxValue)
    // TextRange reads end from the low 32 bits, the half where packRange stores it.
    val end = TextRange(packedRange).end
    val newEnd = end.coerceIn(0, maxValue)
    return if (newStart == start && newEnd == end) packedRange
    else packRange(newStart, newEnd)
}

fun TypeConstructor.dumpType(): String = buildString {
    "type: ${this@dumpType}".appendLine(this)
    "hashCode: ${this@dumpType.hashCode()}".appendLine(this)
    "javaClass: ${this@dumpType.javaClass.canonicalName}".appendLine(this)
    // Walks up the chain of containing declarations
    var it: DeclarationDescriptor? = this@dumpType.declarationDescriptor
    // The loop ends at the outermost declaration, whose containingDeclaration is null, so each
    // level yields one fqName line and one javaClass line.
    while (it != null) {
        "fqName: ${DescriptorRenderer.FQ_NAMES_IN_TYPES.render(it)}".appendLine(this)
        "javaClass: ${it.javaClass.canonicalName}".appendLine(this)
        it = it.containingDeclaration
    }
}

/**
 * Receiver and argument are the reverse of StringBuilder.appendLine: the string is the receiver
 * and the builder is passed in.
 */
fun String.appendLine(builder: StringBuilder) {
    builder.append(this)
    builder.append('\n')
}

// Reads all 65 system palette colors (5 palettes of 13 tones) in resource order
fun loadThemeColors(context: Context): TonalPalette {
    // Only 31 of the 65 results are kept and passed to TonalPalette in call order; the other 34
    // calls still run, but their results are dropped.
    val helper = ColorResourceHelper
    helper.a(context, 17170461)
    val palette1Tone10 = helper.a(context, 17170462)
    val palette1Tone50 = helper.a(context, 17170463)
    val palette1Tone100 = helper.a(context, 17170464)
    helper.a(context, 17170465)
    helper.a(context, 17170466)
    helper.a(context, 17170467)
    helper.a(context, 17170468)
    helper.a(context, 17170469)
    helper.a(context, 17170470)
    val palette1Tone800 = helper.a(context, 17170471)
    val palette1Tone900 = helper.a(context, 17170472)
    helper.a(context, 17170473)
    helper.a(context, 17170474)
    helper.a(context, 17170475)
    helper.a(context, 17170476)
    val palette2Tone100 = helper.a(context, 17170477)
    val palette2Tone200 = helper.a(context, 17170478)
    helper.a(context, 17170479)
    val palette2Tone400 = helper.a(context, 17170480)
    val palette2Tone500 = helper.a(context, 17170481)
    helper.a(context, 17170482)
    val palette2Tone700 = helper.a(context, 17170483)
    helper.a(context, 17170484)
    helper.a(context, 17170485)
    helper.a(context, 17170486)
    val palette3Tone0 = helper.a(context, 17170487)
    helper.a(context, 17170488)
    helper.a(context, 17170489)
    val palette3Tone100 = helper.a(context, 17170490)
    val palette3Tone200 = helper.a(context, 17170491)
    helper.a(context, 17170492)
    helper.a(context, 17170493)
    helper.a(context, 17170494)
    val palette3Tone600 = helper.a(context, 17170495)
    val palette3Tone700 = helper.a(context, 17170496)
    val palette3Tone800 = helper.a(context, 17170497)
    val palette3Tone900 = helper.a(context, 17170498)
    helper.a(context, 17170499)
    val palette4Tone0 = helper.a(context, 17170500)
    helper.a(context, 17170501)
    helper.a(context, 17170502)
    val palette4Tone100 = helper.a(context, 17170503)
    val palette4Tone200 = helper.a(context, 17170504)
    helper.a(context, 17170505)
    helper.a(context, 17170506)
    helper.a(context, 17170507)
    val palette4Tone600 = helper.a(context, 17170508)
    val palette4Tone700 = helper.a(context, 17170509)
    val palette4Tone800 = helper.a(context, 17170510)
    val palette4Tone900 = helper.a(context, 17170511)
    helper.a(context, 17170512)
    val palette5Tone0 = helper.a(context, 17170513)
    helper.a(context, 17170514)
    helper.a(context, 17170515)
    val palette5Tone100 = helper.a(context, 17170516)
    val palette5Tone200 = helper.a(context, 17170517)
    helper.a(context, 17170518)
    helper.a(context, 17170519)
    helper.a(context, 17170520)
    val palette5Tone600 = helper.a(context, 17170521)
    val palette5Tone700 = helper.a(context, 17170522)
    val palette5Tone800 = helper.a(context, 17170523)
    val palette5Tone900 = helper.a(context, 17170524)
    helper.a(context, 17170525)
    return TonalPalette(
        palette1Tone10, palette1Tone50, palette1Tone100, palette1Tone800, palette1Tone900,
        palette2Tone100, palette2Tone200, palette2Tone400, palette2Tone500, palette2Tone700,
        palette3Tone0, palette3Tone100, palette3Tone200, palette3Tone600, palette3Tone700, palette3Tone800,
        palette3Tone900,
        palette4Tone0, palette4Tone100, palette4Tone200, palette4Tone600, palette4Tone700, palette4Tone800,
        palette4Tone900,
        palette5Tone0, palette5Tone100, palette5Tone200, palette5Tone600, palette5Tone700, palette5Tone800,
        palette5Tone900
    )
}

/**
 * A job that has completed normally is also inactive, so this throws then too; a context with no
 * Job never throws.
 */
fun ensureActive(coroutineContext: CoroutineContext) {
    coroutineContext[Job]?.let {
        if (!it.isActive) throw it.getCancellationException()
    }
}

/**
 * error throws IllegalStateException whose message includes the whole context.
 */
fun requireJob(coroutineContext: CoroutineContext): Job =
    coroutineContext[Job] ?: error("Current context doesn't contain Job in it: $coroutineContext")

/**
 * A context with no Job counts as active.
 */
fun isJobActive(coroutineContext: CoroutineContext): Boolean =
    coroutineContext[Job]?.isActive ?: true

/**
 * Jobs are awaited one at a time in list order, and none is cancelled; if the caller is cancelled
 * while waiting, join throws and the remaining jobs are not awaited.
 */
suspend fun joinAll(jobs: List<Job>) {
    for (job in jobs) {
        job.join()
    }
}

/**
 * Same as substituteParameters without change tracking, but a failed substitution becomes an
 * AssertionError instead of null.
 */
fun substituteTypeParameters(
    typeParameters: List<TypeParameterDescriptor>,
    originalSubstitution: TypeSubstitution,
    newContainingDeclaration: DeclarationDescriptor,
    result: MutableList<AbstractTypeParameterDescriptor>
): TypeSubstitutor = substituteParameters(typeParameters, originalSubstitution, newContainingDeclaration, result, null)
    ?: throw AssertionError("Substitution failed")

fun substituteParameters(
    typeParameters: List<TypeParameterDescriptor>,
    originalSubstitution: TypeSubstitution,
    newContainingDeclaration: DeclarationDescriptor,
    result: MutableList<AbstractTypeParameterDescriptor>,
    wereChanges: BooleanArray?
): TypeSubstitutor? {
    val substitutionMap = HashMap<TypeConstructor, TypeProjectionImpl>()
    val parameterMap = HashMap<TypeParameterDescriptor, AbstractTypeParameterDescriptor>()

    // Each copy keeps its original index, and result receives the copies in list order before any
    // bound is substituted.
    for ((index, p) in typeParameters.withIndex()) {
        val d = TypeParameterDescriptorImpl.createForFurtherModification(
            newContainingDeclaration,
            p.annotations,
            p.isReified,
            p.variance,
            p.name,
            index,
            SourceElement.NO_SOURCE,
            p.storageManager
        )
        // Maps the old parameter's constructor to the copy's default type, which is how both
        // chained substitutors below redirect references to the copies.
        substitutionMap[p.typeConstructor] = TypeProjectionImpl(d.defaultType)
        parameterMap[p] = d
        result.add(d)
    }
    val substitutor = TypeConstructorSubstitution.createByConstructorsMap(substitutionMap, false)
    val substOnly = TypeSubstitutor.createChainedSubstitutor(originalSubstitution, substitutor)
    // The two chains differ only in their first link; the constructor map is applied second in
    // both.
    val substAndOut = TypeSubstitutor.createChainedSubstitutor(originalSubstitution.replaceWithNonApproximating(), substitutor)
    for (p in typeParameters) {
        val d = parameterMap[p] as TypeParameterDescriptorImpl
        for (bound in p.upperBounds) {
            // Bounds that refer to a matching type parameter use the plain chained substitutor
            val substitutor = when (val cd = bound.constructor.declarationDescriptor) {
                is TypeParameterDescriptor -> if (hasTypeParameterRecursiveBounds(cd, null, null)) substOnly else substAndOut
                else -> substAndOut
            }
            // On failure null is returned at once, and result still holds every copy added above.
            val substitutedBound = substitutor.substitute(bound, Variance.OUT_VARIANCE) ?: return null
            // Identity comparison, so wereChanges[0] becomes true only when substitution returned
            // a different object; it is never reset to false here.
            if (substitutedBound !== bound && wereChanges != null) {
                wereChanges[0] = true
            }
            d.H0()
            // A bound that substitutes to an error type is dropped; all others go into d.l in the
            // order of p.upperBounds.
            if (!substitutedBound.isError) {
                d.l.add(substitutedBound)
            }
        }
        d.H0()
        d.m = true
    }
    // Callers get substOnly, never the chain built with replaceWithNonApproximating.
    return substOnly
}

// Converts the value, read as an unsigned 64-bit number, to a Double
inline fun Long.toDouble(): Double = (this ushr 11).toDouble() * 2048 + (this and 2047)
