/*
 * Sorts component classes by their Priority2 annotation for the registry. Annotated classes come
 * before unannotated ones, a higher value comes earlier among annotated ones, and null arguments
 * or two unannotated classes compare as equal. compare and the private comparePriority give the
 * same results.
 */
package com.alibaba.security.biometrics.build;

import java.util.Comparator;

/**
 * 用于注册时，选出各个组件之间的优先级<p>
 */
public final class PriorityComparator implements Comparator {

    private static int comparePriority(final Class<? extends Component> one, final Class<? extends Component> two) {
        if (one != null && two != null) {
            Priority2 priorityOne = one.getAnnotation(Priority2.class);
            Priority2 priorityTwo = two.getAnnotation(Priority2.class);
            if (priorityOne == null && priorityTwo == null) {
                return 0;
            } else if (priorityOne != null && priorityTwo == null) {
                return -1;
            } else if (priorityOne == null && priorityTwo != null) {
                return 1;
            } else if (priorityOne.value() == priorityTwo.value()) {
                return 0;
            } else if (priorityOne.value() > priorityTwo.value()) {
                return -1;
            }
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * A raw Comparator: each argument is cast to Class, so a non-Class element throws
     * ClassCastException. Example: values 3 and 1 give -1, so the class with 3 sorts first.
     */
    @Override
    public final int compare(final Object one, final Object two) {
        Class classOne = (Class) one;
        Class classTwo = (Class) two;
        if (classOne != null && classTwo != null) {
            Priority2 first = (Priority2) classOne.getAnnotation(Priority2.class);
            Priority2 second = (Priority2) classTwo.getAnnotation(Priority2.class);
            if (first == null && second == null) {
                return 0;
            } else if (first != null && second == null) {
                return -1;
            } else if (first != null || second == null) {
                if (first.value() == second.value()) {
                    return 0;
                } else {
                    return first.value() > second.value() ? -1 : 1;
                }
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

}
