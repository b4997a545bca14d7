// Stand-in for utilcode's ObjectUtils.
package com.blankj.utilcode.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean isEmpty(Object obj) {
        return !isNotEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        if (obj == null) return false;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() > 0;
        if (obj instanceof Collection) return !((Collection) obj).isEmpty();
        if (obj instanceof Map) return !((Map) obj).isEmpty();
        // Empty sparse arrays count as not empty here, unlike in utilcode.
        return !obj.getClass().isArray() || Array.getLength(obj) > 0;
    }
}
