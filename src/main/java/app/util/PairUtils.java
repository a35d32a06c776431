/*
 * Static helpers that append a string pair to a list or put two string keys with int values into a
 * map.
 */
package app.util;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class PairUtils {
    public static void addPair(String str, String str2, ArrayList arrayList) {
        arrayList.add(new Pair(str, str2));
    }

    public static void putEntries(int i, HashMap hashMap, String str, int i2, String str2) {
        // The ints are boxed to Integer. With equal keys the second put wins: putEntries(1, map,
        // "a", 2, "a") leaves "a" mapped to 2.
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }
}
