/*
 * Sorts a list in place by a bean property, read through its public no-argument getter; the getter
 * name is built from the field, and the same list is returned.
 */
package io.dcloud.yuanpei.util;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按 bean 的某个字段（通过 get 方法取值）给列表排序，排的是列表本身
 */
public class SortListUtil {

    /**
     * 升序
     */
    public static <T> List<T> sort(List<T> list, String field) {
        return sort(list, field, "asc");
    }

    /**
     * order 为 "desc" 时降序，否则升序
     */
    public static <T> List<T> sort(List<T> list, String field, String order) {
        final boolean desc = "desc".equalsIgnoreCase(order);
        // The first letter is upper-cased, so "name" looks up getName(); an empty field throws
        // from charAt.
        final String getter = "get" + Character.toUpperCase(field.charAt(0)) + field.substring(1);
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                int result = compareValues(value(a, getter), value(b, getter));
                return desc ? -result : result;
            }
        });
        return list;
    }

    private static Object value(Object bean, String getter) {
        try {
            // The getter is looked up again on every comparison, and any failure, even one thrown
            // by the getter, aborts the sort.
            Method method = bean.getClass().getMethod(getter);
            return method.invoke(bean);
        } catch (Exception e) {
            throw new IllegalArgumentException(bean.getClass().getName() + " has no " + getter + "()", e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            // Nulls come before every value when ascending, and after them when descending,
            // because the result is negated.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        // Values of different classes are compared as text, so Integer 10 sorts before the String
        // "9".
        return a.toString().compareTo(b.toString());
    }
}
