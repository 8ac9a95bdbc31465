/*
 * Static helpers for comparison, equality and string conversion that accept null, and for
 * converting between primitive and boxed int and long arrays.
 */
package de.jalmetix.utils;

public class ObjectUtils {

    /**
     * Throws even when reached through reflection, so no instance can be made.
     */
    private ObjectUtils() {
        //this utility class is not publicly instantiable
        throw new AssertionError();
    }

    // if both objects are null they are considered equal
    public static <V> int compare(V o1, V o2) {
        // Null sorts before any non-null value, e.g. compare(null, "a") is -1; two non-null values
        // use o1's compareTo, so o1 must implement Comparable or a ClassCastException is thrown.
        return o1 == null ? o2 == null ? 0 : -1 : o2 == null ? 1 : ((Comparable) o1).compareTo(o2);
    }

    // if both objects are null they are considered equal
    public static boolean isEquals(Object o1, Object o2) {
        // Identical references, including two nulls, are equal without calling equals.
        return o1 == o2 || (o1 == null ? o2 == null : o1.equals(o2));
    }

    public static String nullStrToEmpty(Object o) {
        return o == null ? "" : o instanceof String ? (String) o : o.toString();
    }

    /**
     * A null element throws NullPointerException when it is unboxed.
     */
    public static int[] transformIntArray(Integer[] integers) {
        int[] result = new int[integers.length];
        for (int i = 0; i < integers.length; i++) {
            result[i] = integers[i].intValue();
        }
        return result;
    }

    public static Integer[] transformIntArray(int[] integers) {
        Integer[] result = new Integer[integers.length];
        for (int i = 0; i < integers.length; i++) {
            result[i] = Integer.valueOf(integers[i]);
        }
        return result;
    }

    public static long[] transformLongArray(Long[] longs) {
        long[] result = new long[longs.length];
        for (int i = 0; i < longs.length; i++) {
            result[i] = longs[i].longValue();
        }
        return result;
    }

    public static Long[] transformLongArray(long[] longs) {
        Long[] result = new Long[longs.length];
        for (int i = 0; i < longs.length; i++) {
            result[i] = Long.valueOf(longs[i]);
        }
        return result;
    }
}
