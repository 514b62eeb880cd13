/*
 * Turns up to three area ids into one display string. The first call loads the id-to-name table
 * from a raw resource into a static map, and later calls reuse it.
 */
package com.sydevio.weichat.bean;

import android.content.Context;

import com.kuailian.chat.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

// Area names by id, from res/raw/area.txt ("id name" a line).
public class Area {
    private static Map<Integer, String> names;

    // The names of the ids that the list has, space separated.
    public static String getProvinceCityString(Context ctx, int countryId, int cityId, int areaId) {
        if (names == null) {
            names = new HashMap<>();
            Scanner in = new Scanner(ctx.getResources().openRawResource(R.raw.area), "UTF-8");
            while (in.hasNextInt()) {
                // nextLine takes the rest of the line after the id, so names may contain spaces;
                // trim drops the separator in front.
                names.put(in.nextInt(), in.nextLine().trim());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{countryId, cityId, areaId}) {
            // Ids missing from the table are skipped: if only ids 1 (A) and 5 (C) are present, ids
            // 1, 9, 5 give "A C".
            if (names.containsKey(id)) {
                sb.append(sb.length() > 0 ? " " : "").append(names.get(id));
            }
        }
        return sb.toString();
    }
}
