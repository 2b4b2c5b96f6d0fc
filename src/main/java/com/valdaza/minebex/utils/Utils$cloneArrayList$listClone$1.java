/*
 * Anonymous TypeToken subclass that captures List<Object> as a generic type for Gson.
 */
package com.valdaza.minebex.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class Utils$cloneArrayList$listClone$1 extends TypeToken<List<Object>> {
}
