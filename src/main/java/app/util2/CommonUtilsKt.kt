/*
 * Gathers stand-alone helpers. interpolateColor blends two packed ARGB colours in linear light: it
 * calls srgbToLinear on each colour channel, interpolates, then calls linearToSrgb. appendSafely
 * prints any value or array into a StringBuilder and recurses into object arrays, with one map
 * shared across the whole recursion to catch cycles. withOrigin passes getUnwrappedOrigin's result
 * to replaceOrigin. The remaining helpers wrap duration units, reflection name tables,
 * ConstraintLayout anchors, Reader and coroutines, and none keeps state between calls.
 */
package app.util2

import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runInterruptible
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.VerticalAnchorable
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import java.io.Reader
import java.io.StringWriter
import java.util.HashMap

/**
 * sRGB decoding: inputs in 0..1 at or below 0.04045 use the linear segment, higher ones the 2.4
 * power curve, so 1.0 maps to 1.0.
 */
fun srgbToLinear(value: Float): Float =
	if (value <= 0.04045f) value / 12.92f
	else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()

/**
 * Inverse of srgbToLinear: the exponent is 1/2.4 at float precision, and the linear segment is
 * used below 0.0031308.
 */
fun linearToSrgb(value: Float): Float =
	if (value <= 0.0031308f) value * 12.92f
	else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()

/**
 * With no parent, this job is a root, and a failing child does not cancel its siblings or this
 * job.
 */
fun createJob() = SupervisorJob(null)

/**
 * Returns half of one source unit expressed in target units, for example SECONDS to MILLISECONDS
 * gives 500.0.
 */
fun toDoubleDuration(source: DurationUnit, targetUnit: DurationUnit): Double {
	val targetTimeUnit = targetUnit.toTimeUnit()
	val sourceTimeUnit = source.toTimeUnit()
	val convert = targetTimeUnit.convert(1L, sourceTimeUnit)
	// convert truncates to 0 when the target unit is coarser, so the ratio is then taken the other
	// way: MILLISECONDS to SECONDS gives 0.5 / 1000 = 0.0005.
	if (convert > 0L) {
		return 0.5 * convert
	}
	return 0.5 / sourceTimeUnit.convert(1L, targetTimeUnit)
}

/**
 * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE, so
 * 1500 ms becomes 1 second.
 */
fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
	return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
}

/**
 * The map must be empty on the outer call. It holds the object arrays currently being printed, and
 * each key is removed again once that array is done.
 */
fun appendSafely(builder: StringBuilder, o: Any?, map: HashMap<Any, Any?>) {
	if (o == null) {
		builder.append("null")
		return
	}
	if (!o.javaClass.isArray) {
		try {
			builder.append(o.toString())
		} catch (e: Throwable) {
			// A throwing toString() is reported through SLF4J's helper and replaced by a fixed
			// marker, so printing never fails.
			org.slf4j.helpers.Util.report("SLF4J: Failed toString() invocation on an object of type [" + o.javaClass.name + "]", e)
			builder.append("[FAILED toString()]")
		}
	} else if (o is BooleanArray) {
		builder.append('[')
		val length = o.size
		var index = 0
		while (index < length) {
			builder.append(o[index])
			if (index != length - 1) {
				builder.append(", ")
			}
			index++
		}
		builder.append(']')
	} else if (o is ByteArray) {
		builder.append('[')
		val length = o.size
		var index = 0
		while (index < length) {
			// Bytes and shorts are widened to Int so they print as signed numbers rather than as
			// characters.
			builder.append(o[index].toInt())
			if (index != length - 1) {
				builder.append(", ")
			}
			index++
		}
		builder.append(']')
	} else if (o is CharArray) {
		builder.append('[')
		val length = o.size
		var index = 0
		while (index < length) {
			builder.append(o[index])
			if (index != length - 1) {
				builder.append(", ")
			}
			index++
		}
		builder.append(']')
	} else if (o is ShortArray) {
		builder.append('[')
		val length = o.size
		var index = 0
		while (index < length) {
			builder.append(o[index].toInt())
			if (index != length - 1) {
				builder.append(", ")
			}
			index++
		}
		builder.append(']')
	} else if (o is IntArray) {
		builder.append('[')
		val length = o.size
		var index = 0
		while (index < length) {
			builder.append(o[index])
			if (index != length - 1) {
				builder.append(", ")
			}
			index++
		}
		builder.append(']')
	} else if (o is LongArray) {
		builder.append('[')
		val length = o.size
		var index = 0
		while (index < length) {
			builder.append(o[index])
			if (index != length - 1) {
				builder.append(", ")
			}
			index++
		}
		builder.append(']')
	} else if (o is FloatArray) {
		builder.append('[')
		val length = o.size
		var index = 0
		while (index < length) {
			builder.append(o[index])
			if (index != length - 1) {
				builder.append(", ")
			}
			index++
		}
		builder.append(']')
	} else if (o is DoubleArray) {
		builder.append('[')
		val length = o.size
		var index = 0
		while (index < length) {
			builder.append(o[index])
			if (index != length - 1) {
				builder.append(", ")
			}
			index++
		}
		builder.append(']')
	} else {
		// Only Object arrays reach here, since every primitive array type is handled above.
		val objects = o as Array<*>
		builder.append('[')
		// Arrays already being printed are marked in the map to stop endless recursion
		if (!map.containsKey(objects)) {
			map.put(objects, null)
			val length = objects.size
			var index = 0
			while (index < length) {
				appendSafely(builder, objects[index], map)
				if (index != length - 1) {
					builder.append(", ")
				}
				index++
			}
			// Removing the entry lets the same array print in full again if it shows up a second
			// time as a sibling rather than inside itself; an array a = [1, a] prints as [1,
			// [...]].
			map.remove(objects)
		} else {
			builder.append("...")
		}
		builder.append(']')
	}
}

/**
 * Colours are packed as ARGB with 8 bits per channel, and fraction 0 gives startColor. Alpha is
 * blended directly, while RGB is blended in linear light: black to white at 0.5 gives a linear
 * 0.5, which becomes about 188 per channel rather than 128.
 */
fun interpolateColor(startColor: Int, fraction: Float, endColor: Int): Int {
	// Identical colours return early, which skips the power math and any rounding drift.
	if (startColor == endColor) {
		return startColor
	}
	val startA: Float = (startColor shr 24 and 0xff) / 255.0f
	val startR: Float = srgbToLinear((startColor shr 16 and 0xff) / 255.0f)
	val startG: Float = srgbToLinear((startColor shr 8 and 0xff) / 255.0f)
	val startB: Float = srgbToLinear((startColor and 0xff) / 255.0f)
	val endR: Float = srgbToLinear((endColor shr 16 and 0xff) / 255.0f)
	val endG: Float = srgbToLinear((endColor shr 8 and 0xff) / 255.0f)
	val endB: Float = srgbToLinear((endColor and 0xff) / 255.0f)
	val interpolatedA: Float = startA + fraction * ((endColor shr 24 and 0xff) / 255.0f - startA)
	val interpolatedR: Float = startR + fraction * (endR - startR)
	val interpolatedG: Float = startG + fraction * (endG - startG)
	val interpolatedB: Float = startB + fraction * (endB - startB)
	val r: Float = linearToSrgb(interpolatedR) * 255.0f
	val g: Float = linearToSrgb(interpolatedG) * 255.0f
	val b: Float = linearToSrgb(interpolatedB) * 255.0f
	// Each channel is rounded back to 0..255 and shifted into place. This assumes fraction stays
	// in 0..1, so every channel stays in range.
	return (Math.round(interpolatedA * 255.0f) shl 24) or (Math.round(r) shl 16) or (Math.round(g) shl 8) or Math.round(b)
}

/**
 * The class name at index and its local-class flag come from the same table.
 */
fun NameResolver.readClassId(index: Int): ClassId {
	return ClassId.fromString(getQualifiedClassName(index), isLocalClassName(index))
}

fun KotlinType.getUnwrappedOrigin(): KotlinType? {
	// Returns the enhancement of an enhanced type, not its origin, and null for every other type.
	return if (this is TypeWithEnhancement) enhancement else null
}

fun NameResolver.readName(index: Int): Name {
	// The Name's kind is picked by the string's first character, so a name starting with '<'
	// becomes a special name.
	return Name.guessByFirstCharacter(getString(index))
}

fun UnwrappedType.withOrigin(origin: KotlinType): UnwrappedType {
	// The origin's enhancement, or null, becomes the new origin, so an unenhanced origin leaves
	// this type as replaceOrigin would leave it.
	return replaceOrigin(origin.getUnwrappedOrigin())
}

fun VerticalAnchorable.applyDefaultOffset(target: ConstraintLayoutBaseScope.VerticalAnchor, x: Float = 0.0f) {
	// x is the margin in dp toward target, and the gone margin is fixed at 0 dp.
	linkTo(target, Dp(x), Dp(0.0f))
}

/**
 * Reads until read() reports -1 and does not close the reader.
 */
fun Reader.readAllText(): String {
	val buffer = StringWriter()
	val chars = CharArray(8192)
	var count = read(chars)
	while (count >= 0) {
		// Only the first count chars are written, since a read can fill just part of the buffer.
		buffer.write(chars, 0, count)
		count = read(chars)
	}

	return buffer.toString()
}

fun LazyJavaResolverContext.createAnnotated(annotationsOwner: JavaAnnotationOwner): LazyJavaAnnotations {
	return LazyJavaAnnotations(this, annotationsOwner, false)
}

suspend fun <T> runBlocking(block: () -> T): T {
	// block runs on the calling dispatcher. If the coroutine is cancelled, the thread is
	// interrupted and a CancellationException is thrown.
	return runInterruptible(EmptyCoroutineContext, block)
}

/**
 * Codes 1 to 9 map to names; any other value, including 0 and negatives, gives "Invalid".
 */
fun typeName(type: Int): String {
	return when (type) {
		1 -> "Text"
		2 -> "Ascii"
		3 -> "Number"
		4 -> "Phone"
		5 -> "Uri"
		6 -> "Email"
		7 -> "Password"
		8 -> "NumberPassword"
		9 -> "Decimal"
		else -> "Invalid"
	}
}

/**
 * A TypeWithEnhancement is unwrapped and its inner value takes the origin. A null origin, or one equal to the
 * receiver, leaves it unchanged. Types other than SimpleType and FlexibleType throw NoWhenBranchMatchedException.
 */
fun UnwrappedType.replaceOrigin(origin: KotlinType?): UnwrappedType {
	if (this is TypeWithEnhancement) {
		// Recursing on the inner origin means an enhancement is never wrapped around another
		// enhancement.
		return this.origin.replaceOrigin(origin)
	}
	if (origin != null && origin != this) {
		return when (this) {
			is SimpleType -> SimpleTypeWithEnhancement(this, origin)
			is FlexibleType -> FlexibleTypeWithEnhancement(this, origin)
			else -> throw NoWhenBranchMatchedException()
		}
	}
	return this
}
