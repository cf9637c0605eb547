/*
 * Offers static helpers for checking, filtering, mapping, folding, joining and copying
 * collections, driven by the nested Predicate, Mapper and Reducer callbacks. They differ on null
 * input: any, filter and map treat a null source as empty, findFirst and join throw
 * IllegalArgumentException, and reduce, copy, getMaxList and removeDuplicates throw
 * NullPointerException. filter and map return a read-only empty list for a null source, but a new
 * mutable ArrayList otherwise.
 */
package com.jalvolia.common.util;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CollectionUtil
{
    private CollectionUtil() {
    }
    
    /**
     * Stops at the first match, so the predicate may not run on every element; a null predicate
     * throws even when the iterable is null.
     */
    public static <T> boolean any(final Iterable<T> iterable, final Predicate<T> predicate) {
        if (predicate == null) {
            throw new IllegalArgumentException("predicate");
        }
        if (iterable == null) {
            return false;
        }
        final Iterator<T> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            if (predicate.test(iterator.next())) {
                return true;
            }
        }
        return false;
    }
    
    public static void checkNotNullOrEmpty(final Collection collection) {
        // Guava's checkArgument throws IllegalArgumentException for a null or empty collection.
        Preconditions.checkArgument(!isNullOrEmpty(collection));
    }
    
    // The error message is used when supplied; otherwise the check runs without one
    public static void checkNotNullOrEmpty(final Collection collection, final Object errorMessage) {
        if (errorMessage != null) {
            Preconditions.checkArgument(!isNullOrEmpty(collection), errorMessage);
        } else {
            checkNotNullOrEmpty(collection);
        }
    }
    
    public static <T> List<T> copy(final List<T> c) {
        // Shallow copy: the new list is independent of c but holds the same element references; a
        // null c throws.
        return new ArrayList<T>(c);
    }
    
    public static <T> List<T> filter(final Collection<T> c, final Predicate<T> predicate) {
        if (predicate == null) {
            throw new IllegalArgumentException("predicate");
        }
        if (c == null) {
            return safeList(null);
        }
        final ArrayList list = new ArrayList();
        for (final T next : c) {
            if (predicate.test(next)) {
                list.add(next);
            }
        }
        return list;
    }
    
    public static <T> T findFirst(final Iterable<T> iterable, final Predicate<T> predicate) {
        if (predicate == null) {
            throw new IllegalArgumentException("predicate");
        }
        if (iterable == null) {
            throw new IllegalArgumentException("list");
        }
        // Returns null both when nothing matches and when the matching element is itself null, so
        // callers cannot tell these cases apart.
        for (final T next : iterable) {
            if (predicate.test(next)) {
                return next;
            }
        }
        return null;
    }
    
    public static List<Integer> getMaxList(final List<Integer> first, final List<Integer> second) {
        if (first.size() != second.size()) {
            throw new IllegalArgumentException("Lists must be same size");
        }
        final ArrayList maxima = new ArrayList();
        // Pairs elements by index, e.g. [1, 5, 3] and [4, 2, 3] give [4, 5, 3]; a null element
        // throws when unboxed.
        for (int i = 0; i < first.size(); ++i) {
            maxima.add(Math.max(first.get(i), second.get(i)));
        }
        return maxima;
    }
    
    public static boolean isNullOrEmpty(final Collection collection) {
        return collection == null || collection.size() == 0;
    }
    
    public static <T> String join(final List<T> list, final String delimiter) {
        return join(list, delimiter, new Mapper<T, String>() {
            @Override
            public String apply(final T t) {
                // A null element makes this toString call throw NullPointerException.
                return t.toString();
            }
        });
    }
    
    public static <T, V> String join(final List<T> list, final String delimiter, final Mapper<T, V> mapper) {
        if (list == null) {
            throw new IllegalArgumentException("list cannot be null");
        }
        if (delimiter == null) {
            throw new IllegalArgumentException("delim cannot be null");
        }
        final StringBuilder sb = new StringBuilder();
        // The separator starts empty, so the delimiter lands only between items: ["a", "b", "c"]
        // with ", " gives "a, b, c", and an empty list gives "".
        String separator = "";
        for (final T next : list) {
            final V mapped = mapper.apply(next);
            sb.append(separator);
            sb.append(mapped.toString());
            separator = delimiter;
        }
        return sb.toString();
    }
    
    public static <T, V> List<V> map(final Collection<T> collection, final Mapper<T, V> mapper) {
        if (collection == null) {
            return safeList(null);
        }
        final ArrayList list = new ArrayList();
        final Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            list.add(mapper.apply(iterator.next()));
        }
        return list;
    }
    
    /**
     * Returns the same list when it is non-null, so it stays mutable; only the null case yields
     * the immutable empty list.
     */
    public static <T> List<T> nonNullList(final List<T> list) {
        List<T> emptyList = list;
        if (list == null) {
            emptyList = Collections.emptyList();
        }
        return emptyList;
    }
    
    public static <K, V> Map<K, V> nonNullMap(final Map<K, V> map) {
        Map<K, V> emptyMap = map;
        if (map == null) {
            emptyMap = Collections.emptyMap();
        }
        return emptyMap;
    }
    
    /**
     * Folds from the given start value, e.g. starting at 0 with an adding reducer over [1, 2, 3]
     * gives 6; an empty iterable returns accumulate unchanged.
     */
    public static <T, V> V reduce(V accumulate, final Iterable<T> iterable, final Reducer<T, V> reducer) {
        final Iterator<T> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            accumulate = reducer.reduce(accumulate, iterator.next());
        }
        return accumulate;
    }
    
    public static <T> List<T> removeDuplicates(final List<T> list) {
        // HashSet drops elements that are equal by equals and hashCode but keeps no order, so the
        // result's order can differ from the input's.
        final Set unique = new HashSet();
        unique.addAll(list);
        final ArrayList deduplicated = new ArrayList();
        deduplicated.addAll(unique);
        return deduplicated;
    }
    
    public static <T> List<T> safeList(final List<T> list) {
        if (list == null) {
            return Collections.emptyList();
        }
        // Wraps rather than copies, so later changes to list show through the returned view, which
        // itself rejects changes.
        return Collections.unmodifiableList(list);
    }
    
    public interface Mapper<T, V>
    {
        V apply(final T item);
    }
    
    public interface Predicate<T>
    {
        boolean test(final T item);
    }
    
    public interface Reducer<T, V>
    {
        V reduce(final V accumulated, final T item);
    }
}
