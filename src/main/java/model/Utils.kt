/*
 * Helpers grouped in one object: searches over sorted arrays, null guards that throw with fixed
 * messages, a Mode-to-int mapping, a DataStore factory, string and reflection helpers, a
 * stack-trace comparison, a Compose position hook, rounding, and shared attribute-id and empty
 * arrays.
 */
package model

import java.util.HashMap
import java.util.Locale

import registry.ClassLike
import registry.Registry

import offsets.OffsetMap

import com.velvetec.R

import results.LocalResult
import results.SourceResult

import ids.ClassId

import beans.PropertyInfo

import types.Mode
import types.Owner
import types.Placeholder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.SupervisorJob

import androidx.compose.ui.Modifier

import androidx.compose.ui.layout.onGloballyPositioned

import androidx.datastore.DataStoreSingletonDelegate

import androidx.datastore.core.Serializer

import trace.StackFrame

object Utils {
    /** Binary search over the first [size] values; returns the index of [key] or the complement of its insertion point. */
    fun binarySearchInts(size: Int, key: Int, array: IntArray): Int {
        // Only indexes below size are searched, and those values must be sorted ascending. ushr
        // keeps the midpoint correct even if low + high overflows Int.
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midValue = array[mid]
            if (midValue < key) {
                low = mid + 1
            } else {
                if (midValue <= key) {
                    return mid
                }
                high = mid - 1
            }
        }
        // Example: for first values 1,3,5 and key 4, low ends at 2, giving -3. A size of 0 gives
        // -1. With duplicate keys, any matching index may be returned.
        return low.inv()
    }

    /** Binary search over the first [size] values; returns the index of [key] or the complement of its insertion point. */
    fun binarySearchLongs(array: LongArray, size: Int, key: Long): Int {
        // Same loop as binarySearchInts, but the array comes first in the parameter list here.
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midValue = array[mid]
            if (midValue < key) {
                low = mid + 1
            } else {
                if (midValue <= key) {
                    return mid
                }
                high = mid - 1
            }
        }
        return low.inv()
    }

    fun checkSet(any: Any?, cls: Class<*>) {
        if (any == null) {
            // canonicalName is null for anonymous and local classes, so the message then reads
            // "null must be set".
            throw IllegalStateException(cls.canonicalName + " must be set")
        }
    }

    fun throwIfProvidesNull(any: Any?) {
        if (any == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    fun throwIfComponentNull(any: Any?) {
        if (any == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable component method")
        }
    }

    fun throwIfNullProvided(any: Any?) {
        if (any == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    fun enumToInt(mode: Mode): Int {
        // Maps by ordinal, not by name: the first declared Mode gives 3, the second 1 and the
        // third 2. Reordering Mode's constants changes the results.
        val value = when (mode.ordinal) {
            0 -> 3
            1 -> 1
            2 -> 2
            else -> throw NoWhenBranchMatchedException()
        }
        return value
    }

    fun createDataStore(res: String?, serializer: Serializer<Any?>): DataStoreSingletonDelegate<Any?> {
        // Builds the delegate with a lambda that returns an empty list and a scope on the IO
        // dispatcher. SupervisorJob stops one failed child job from cancelling the scope's other
        // work.
        return DataStoreSingletonDelegate(
            res,
            serializer,
            null,
            { listOf() },
            CoroutineScope(Dispatchers.IO.plus(SupervisorJob())),
        )
    }

    fun decapitalize(str: String?): String? {
        if (str == null || str.length == 0) {
            return str
        }
        val first = str.substring(0, 1)
        // Locale.US makes the result independent of the device locale. Example: "URL" becomes
        // "uRL", and the single letter "A" becomes "a".
        val firstLower = first.lowercase(Locale.US)
        if (str.length <= 1) {
            return firstLower
        }
        val rest = str.substring(1)
        return firstLower + rest
    }

    fun findClassFromId(registry: Registry, classId: ClassId): ClassLike? {
        val lookup = registry.find(classId)
        var resolved: Registry.Lookup.Resolved? = null
        // Any lookup outcome other than Resolved yields null.
        if (lookup is Registry.Lookup.Resolved) {
            resolved = lookup
        }
        if (resolved != null) {
            return resolved.value
        }
        return null
    }

    fun countCommonFrames(
        elements: Array<StackTraceElement>?,
        frames: Array<StackFrame>?,
    ): Int {
        // If either array is null, the result is 0.
        if (frames != null) {
            if (elements == null) {
                return 0
            }
            var count = 0
            // Walks both arrays backwards from their last entries and stops at the first mismatch
            // or when elements runs out. Example: elements a,b,c against frames whose elements are
            // x,b,c gives 2.
            var elementIndex = elements.size - 1
            for (frameIndex in frames.size - 1 downTo 0) {
                if (elementIndex < 0 || elements[elementIndex] != frames.get(frameIndex).element) {
                    break
                }
                count++
                elementIndex--
            }
            return count
        }
        return 0
    }

    fun toLocalResult(local: SourceResult): LocalResult {
        val id = local.id
        val payload = local.payload
        return LocalResult(id, payload)
    }

    fun getBeanProperties(cls: Class<*>?): Array<PropertyInfo> {
        val map = HashMap<String, PropertyInfo>()
        // A null class throws NullPointerException. methods includes public inherited members, so
        // Object.getClass yields a property named "class".
        val clsMethods = cls!!.methods
        for (method in clsMethods) {
            val name = method.name
            // A bare "get" or "set" has no name after the prefix and is skipped.
            val isGetter = name.startsWith("get") && name.length > 3
            val isSetter = name.startsWith("set") && name.length > 3
            if (isGetter || isSetter) {
                val propertyName = decapitalize(name.substring(3))!!
                var info = map.get(propertyName)
                if (info == null) {
                    info = PropertyInfo(propertyName)
                    // The entry is created before the parameter checks, so a skipped method such
                    // as a two-argument setter still leaves a property with no type.
                    map.put(propertyName, info)
                }
                val parameterTypes = method.parameterTypes
                val type: Class<*>
                if (isSetter) {
                    if (parameterTypes.size != 1) {
                        continue
                    }
                    // Only setters are stored on the info. A setter's parameter type always
                    // replaces any type that a getter set.
                    info.setter = method
                    type = parameterTypes[0]
                } else {
                    // A getter must take no parameters and sets the type only if none is set yet.
                    // Example: getName(): String plus setName(String) gives one "name" entry of
                    // type String that holds the setter.
                    if (!isGetter || parameterTypes.size != 0 || info.type != null) {
                        continue
                    }
                    type = method.returnType
                }
                info.type = type
            }
        }
        // The array order follows HashMap iteration and is not defined.
        val collection = map.values
        return collection.toTypedArray()
    }

    fun isPlaceholder(item: Owner): Boolean {
        val target = item.target()
        // Tests the object returned by target(), not the owner itself.
        return target is Placeholder
    }

    fun attachPositionCallback(
        modifier: Modifier,
        onGloballyPositioned: (Any?) -> Unit,
    ): Modifier {
        // Compose passes the layout's coordinates to the callback after global positioning, and
        // the Any? parameter accepts them.
        return modifier.onGloballyPositioned(onGloballyPositioned)
    }

    /** Binary search for offset + 1 in the map's offsets; returns its index or its insertion point. */
    fun findOffset(
        offsetMap: OffsetMap,
        offset: Int,
    ): Int {
        // Searches for offset + 1 among the first entries.size offsets. Example: with offsets
        // 2,5,9, offset 4 finds 5 at index 1. Offset 5 misses, low ends at 2, and -3 is turned
        // back into 2.
        val target = offset + 1
        val count = offsetMap.entries.size
        val offsets = offsetMap.offsets
        var high = count - 1
        var low = 0
        var result = 0
        while (true) {
            if (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = offsets[mid]
                if (midValue < target) {
                    low = mid + 1
                } else {
                    if (midValue <= target) {
                        result = mid
                        break
                    }
                    high = mid - 1
                }
            } else {
                result = -low - 1
                break
            }
        }
        return if (result < 0) result.inv() else result
    }

    /** Rounds half up to one decimal place. */
    fun formatRounded(value: Float): String {
        // decimals is always 1, so scale is 10. Example: 1.26 scales to about 12.6 and truncates
        // to 12. The 0.6 remainder raises it to 13, giving "1.3".
        var decimals = Math.max(1, 0)
        val scale = Math.pow(10.0, decimals.toDouble()).toFloat()
        val scaled = value * scale
        var rounded = scaled.toInt()
        if (scaled - rounded >= 0.5f) {
            rounded++
        }
        val result = rounded.toFloat() / scale
        if (decimals > 0) {
            return result.toString()
        }
        return result.toInt().toString()
    }

    val ATTRS_ALPHA_LSTAR = intArrayOf(
        16843173,
        16843551,
        16844359,
        R.attr.alpha,
        com.jalvolia.R.attr.lStar
    )
    val FONT_PROVIDER_ATTRS = intArrayOf(
        R.attr.fontProviderAuthority,
        R.attr.fontProviderCerts,
        R.attr.fontProviderFetchStrategy,
        R.attr.fontProviderFetchTimeout,
        R.attr.fontProviderPackage,
        R.attr.fontProviderQuery,
        com.jalvolia.R.attr.fontProviderSystemFontFamily,
    )
    val FONT_ATTRS = intArrayOf(
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        R.attr.font,
        R.attr.fontStyle,
        R.attr.fontVariationSettings,
        R.attr.fontWeight,
        R.attr.ttcIndex
    )
    val VIEW_ATTRS = intArrayOf(
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    )
    val ALPHA_ATTRS = intArrayOf(16843173, 16844052)
    /**
     * These arrays are zero-length and have no elements to change, so each single instance can be
     * handed to every caller.
     */
    val EMPTY_INT_ARRAY: IntArray = IntArray(0)
    val EMPTY_LONG_ARRAY: LongArray = LongArray(0)
    val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)
}
