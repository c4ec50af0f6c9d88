/*
 * Converts objects to and from JSON through one shared Gson.
 */
package io.dcloud.yuanpei.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 对象与 JSON 字符串互转
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJsonStr(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T toObj(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * JSON 数组转成 clazz 的列表
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> toList(String json, Class<T> clazz) {
        // Plain List.class gives Gson no element type and yields maps; the parameterized
        // List<clazz> makes each element a clazz.
        return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
