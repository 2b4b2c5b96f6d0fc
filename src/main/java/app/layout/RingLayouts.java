/*
 * Chooses one of six single-entry arrangements at random, excluding the index passed as exclude,
 * reports it to the optional callback and returns a new list holding that one entry.
 */
package app.layout;

import java.util.ArrayList;
import geometry.InsetsF;
import kotlin.jvm.functions.Function1;

public final class RingLayouts {

    public static ArrayList<InsetsF> createLayout(int exclude, Function1 callback) {
        ArrayList<InsetsF> list = new ArrayList();
        int value = kotlin.random.Random.Default.nextInt(6); while (value == exclude) { value = kotlin.random.Random.Default.nextInt(6); }
        if (callback != null ) callback.invoke(value);
        switch (value) {

            case 0:
                // In every case the second value equals the first, the fourth equals the third,
                // and the first plus twice the third comes to 1.0: 0.784 + 2 × 0.108 and 0.654 + 2
                // × 0.173. Beyond that, the cases differ only in the int, which ranges from -45 to
                // 45.
                list.add(new InsetsF(0.784F, 0.784F, 0.108F, 0.108F, 10));
                break;

            case 1:
                list.add(new InsetsF(0.784F, 0.784F, 0.108F, 0.108F, 30));
                break;

            case 2:
                list.add(new InsetsF(0.654F, 0.654F, 0.173F, 0.173F, 10));
                break;

            case 3:
                list.add(new InsetsF(0.654F, 0.654F, 0.173F, 0.173F, 45));
                break;

            case 4:
                list.add(new InsetsF(0.654F, 0.654F, 0.173F, 0.173F, 0));
                break;

            case 5:
                list.add(new InsetsF(0.654F, 0.654F, 0.173F, 0.173F, -45));
                break;
        }

        return list;
    }
}
