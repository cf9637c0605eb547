/*
 * Gathers network and framework helpers. canonicalHost normalizes a host string: a host containing
 * ':' is parsed by parseIpv6 into 16 bytes and printed back in shortest IPv6 form, or as dotted
 * IPv4 when the address is IPv4-mapped. Any other host goes through IDN to lower-case ASCII and is
 * checked for forbidden characters. escapedName and joinNames render Kotlin names with backticks
 * where needed, and serializerFor goes through serializerOrThrow. The remaining helpers are small
 * wrappers for Compose modifiers, layout nodes, reflection callers, class loading and exceptions,
 * plus a timed 16-round Feistel transform.
 */
package app.util2

import android.os.SystemClock
import android.util.Log
import androidx.compose.ui.Modifier
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializerByKTypeImpl
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.calls.Caller
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.KeywordStringsGenerated
import okhttp3.internal.parseHexDigit
import kotlin.Function1
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import java.io.PrintWriter
import java.io.StringWriter
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale

/**
 * The low 32 bits of block start as left and the high 32 bits as right, and the result packs right
 * back into the high half. Elapsed time is logged under the FeistelCipher tag on every call.
 */
fun feistelEncode(key: Int, block: Long): Long {
	var startTime = SystemClock.uptimeMillis()
	var left = block.toInt()
	var right = (block shr 32).toInt()
	var i = 0

	// 16 rounds, each keyed by the key rotated left by the round number
	while (i < 16) {
		// For round 0, key ushr 32 shifts by 0 on the JVM, so the term is just key; in the other
		// rounds the expression is Integer.rotateLeft(key, i).
		val newRight = left xor ((key shl i or (key ushr 32 - i)) xor right)
		i++
		right = left
		left = newRight
	}

	val endTime = SystemClock.uptimeMillis()
	Log.d("FeistelCipher", "FeistelCipherEncode-Time: ${endTime - startTime}ms")

	return (right.toLong() shl 32) or (left.toLong() and 0xFFFFFFFFL)
}

fun Throwable.addSuppressedIfDifferent(exception: Throwable) {
	// Throwable.addSuppressed throws IllegalArgumentException when given itself, so
	// self-suppression is skipped.
	if (this !== exception) {
		kotlin.internal.IMPLEMENTATIONS.addSuppressed(this, exception)
	}
}

/**
 * Parses host[from, end) as IPv6. b is the next byte to write, compress is the byte offset where
 * the "::" gap opens, and groupOffset is where the last hex group began. Returns null on any
 * malformed input.
 */
fun parseIpv6(from: Int, end: Int, host: String): InetAddress? {
	val address = ByteArray(16)
	var b = 0
	var compress = -1
	var groupOffset = -1

	var i = from
	while (i < end) {
		if (b == address.size) {
			return null
		}

		if (i + 2 <= end && host.startsWith("::", i)) {
			if (compress != -1) {
				return null
			}

			i += 2
			// b advances one zero group so that "::" stands for at least one group.
			b += 2
			compress = b

			if (i == end) {
				break
			}
		} else if (b != 0) {
			if (host.startsWith(":", i)) {
				i++
			} else if (host.startsWith(".", i)) {
				// An IPv4 suffix starts at the last group read
				val groupLimit = b - 2
				// The last group was really the first IPv4 octet, so it is reparsed as decimal
				// from groupOffset, overwriting the two bytes it took.
				var ipv4Octet = groupLimit
				var ipv4GroupOffset = groupOffset
				var valid = false

				loop@ while (true) {
					if (ipv4GroupOffset < end) {
						if (ipv4Octet == 16) {
							break
						}

						if (ipv4Octet != groupLimit) {
							if (host[ipv4GroupOffset] != '.') {
								break
							}

							++ipv4GroupOffset
						}

						var value = 0
						var position = ipv4GroupOffset
						while (position < end) {
							val c = host[position]
							if (c < '0' || c > '9') {
								break
							}
							// Leading zeroes are not allowed
							if (value == 0 && ipv4GroupOffset != position) {
								break@loop
							}

							value = value * 10 + (c - '0')
							if (value > 255) {
								break@loop
							}

							++position
						}

						if (position - ipv4GroupOffset == 0) {
							break
						}

						address[ipv4Octet++] = value.toByte()
						ipv4GroupOffset = position
					} else {
						valid = ipv4Octet == groupLimit + 4
						break
					}
				}

				if (!valid) {
					return null
				}

				b += 2
				break
			} else {
				return null
			}
		}

		var value = 0
		groupOffset = i
		while (i < end) {
			val hexDigit = host[i].parseHexDigit()
			if (hexDigit == -1) {
				break
			}

			value = (value shl 4) + hexDigit
			i++
		}

		val hexDigitsDelta = i - groupOffset
		// A group needs 1 to 4 hex digits and is stored big-endian in two bytes.
		if (hexDigitsDelta == 0 || hexDigitsDelta > 4) {
			return null
		}

		address[b++] = (value ushr 8 and 255).toByte()
		address[b++] = (value and 255).toByte()
	}

	if (b != address.size) {
		if (compress == -1) {
			return null
		}

		val count = b - compress
		// Groups after "::" move to the end, and the gap is zero-filled. For "::1", bytes 2..3
		// move to 14..15, and 2..13 become 0.
		System.arraycopy(address, compress, address, address.size - count, count)
		Arrays.fill(address, compress, address.size - b + compress, 0.toByte())
	}

	return InetAddress.getByAddress(address)
}

fun Caller<*>.elementCount(): Int = parameterTypes.size

fun Modifier.offsetBy(
	offset: Function1<*, *>,
): Modifier = this.offset(
	offset as Density.() -> IntOffset,
)

fun Modifier.offsetByXY(x: Float, y: Float): Modifier = this.offset(
	x.dp,
	y.dp,
)

fun Modifier.offsetByXYDefault(x: Float = 0f, y: Float = 0f): Modifier = offsetByXY(x, y)

val Name.escapedName: String
	get() {
		var escape = false
		if (!isSpecial) {
			val name: String = asString()
			// Names in KeywordStringsGenerated.KEYWORDS, or containing anything besides letters, digits and '_', get
			// backticks. When b is true nothing is escaped.
			if (!KeywordStringsGenerated.KEYWORDS.contains(name)) {
				var index = 0

				while (index < name.length) {
					val c = name[index]
					index++
					if (!Character.isLetterOrDigit(c) && c != '_') {
						escape = true
						break
					}
				}
			} else {
				escape = true
			}
		}

		// Special names are never escaped and are returned as asString() gives them.
		val name: String = asString()
		return if (escape) "`$name`" else name
	}

fun joinNames(list: List<Name>): String {
	val sb = StringBuilder()

	for ((_, value) in list.withIndex()) {
		// A dot goes in only once the builder holds text, so there is none before the first name.
		if (sb.isNotEmpty()) {
			sb.append(".")
		}

		sb.append(value.escapedName)
	}

	return sb.toString()
}

fun LayoutNode.requireLayoutOwner(): Owner = owner ?: throw IllegalStateException("LayoutNode should be attached to an owner".toString())

fun serializerFor(type: KType): KSerializer<Any?> = EmptySerializersModule().serializerOrThrow(type)

fun SerializersModule.serializerOrThrow(type: KType): KSerializer<Any?> {
	// The true argument makes a missing serializer for a type argument fail instead of giving
	// null; a null result here means no serializer exists for the type itself.
	val serializer = serializerByKTypeImpl(type, true)
	if (serializer == null) {
		val kClass = type.kclass()
		throw SerializationException("Serializer for class '${kClass.simpleName}' is not found.\nMark the class as @Serializable or provide the serializer explicitly.")
	}

	return serializer
}

/**
 * Returns the stack trace of this Throwable as a string.
 */
fun Throwable.stackTraceToString(): String {
	val stringWriter = StringWriter()
	val printWriter = PrintWriter(stringWriter)
	printStackTrace(printWriter)
	printWriter.flush()
	return stringWriter.toString()
}

fun String.canonicalHost(): String? {
	if (contains(":")) {
		// Square brackets are stripped before parsing, so "[::1]" and "::1" give the same result.
		val inetAddress = (if (startsWith("[") && endsWith("]")) {
			parseIpv6(1, this.length - 1, this)
		} else {
			parseIpv6(0, this.length, this)
		}) ?: return null

		val address = inetAddress.address
		if (address.size == 16) {
			var longestRunOffset = -1
			var longestRunLength = 0

			// Find the longest sequence of zeroes in a row.
			var index = 0
			while (index < address.size) {
				var runEnd = index
				while (runEnd < 16 && address[runEnd] == 0.toByte() && address[runEnd + 1] == 0.toByte()) {
					runEnd += 2
				}
				val runLength = runEnd - index
				// Only runs of at least two zero groups qualify. Ties keep the first run, since
				// the comparison is strict.
				if (runLength > longestRunLength && runLength >= 4) {
					longestRunOffset = index
					longestRunLength = runLength
				}

				index = runEnd + 2
			}

			val buffer = okio.Buffer()

			index = 0
			while (index < address.size) {
				if (index == longestRunOffset) {
					// 58 is ':' in ASCII. Reaching the end after the run needs a second colon, so
					// a trailing run gives "1::".
					buffer.writeByte(58)
					index += longestRunLength
					if (index == 16) {
						buffer.writeByte(58)
					}
					continue
				}

				if (index > 0) {
					buffer.writeByte(58)
				}
				// Groups print in hex without leading zeros, so 2001:db8:0:0:0:0:0:1 becomes
				// 2001:db8::1.
				buffer.writeHexadecimalUnsignedLong((((address[index].toInt() and 0xff) shl 8) or (address[index + 1].toInt() and 0xff)).toLong())
				index += 2
			}
			return buffer.readUtf8()
		}

		// InetAddress.getByAddress returns a 4-byte Inet4Address for an IPv4-mapped address, which
		// is then printed dotted.
		if (address.size != 4) {
			throw AssertionError("Invalid IPv6 address: '" + this + '\'')
		}

		return inetAddress.hostAddress
	}

	try {
		val ascii: String = IDN.toASCII(this)
		val host = ascii.lowercase(Locale.US)
		if (host.isEmpty()) {
			return null
		}

		var index = 0
		while (index < host.length) {
			val c = host[index]
			// Rejects control characters, DEL, non-ASCII characters, spaces and URL delimiters
			// left after IDN conversion.
			if (c.code <= 31 || c.code >= 127 || " #%/:?@[\\]".indexOf(c) != -1) {
				return null
			}

			++index
		}

		return host
	} catch (e: IllegalArgumentException) {
	}

	return null
}

public fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? {
	return try {
		// Passing false loads the class without running its static initializers.
		Class.forName(fqName, false, this)
	} catch (e: ClassNotFoundException) {
		null
	}
}
