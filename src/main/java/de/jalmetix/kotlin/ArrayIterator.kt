/*
 * Iterates any indexable container through caller-supplied size and getter functions.
 */
package de.jalmetix.kotlin

class ArrayIterator<A, T>(val array: A, val size: (A) -> Long, val get: (A, Int) -> T, var currentIndex: Long = 0L): Iterator<T> {
    /**
     * Size is re-queried on each hasNext call.
     */
    override fun hasNext() = currentIndex < size(array)
    override fun next(): T = get(array, (currentIndex++).toInt())
}
