/*
 * Builds one of six fixed arrangements of eight InsetsF entries, picking the arrangement at random
 * but never the index passed in. createShapes draws an index in 0..5 from
 * kotlin.random.Random.Default and redraws while it equals i. It then reports the chosen index
 * through the optional callback and fills a new list from the matching branch. A caller can keep
 * the reported index and pass it back as i, so two consecutive calls never give the same
 * arrangement.
 */
package app.layout;

import geometry.InsetsF;
import java.util.ArrayList;

public final class SixLayouts {
    /**
     * Returns a fresh list on each call, always of eight entries, since each of the six branches
     * adds exactly eight and the draw can only be 0 to 5. The argument i is only compared against
     * the draw, so a value outside 0..5, such as -1, never forces a redraw and any layout may come
     * back.
     */
    public static ArrayList<InsetsF> createShapes(int i, kotlin.jvm.functions.Function1 callback) {
        ArrayList listOf = new ArrayList();
        int i2;
        // Pick a random layout index that differs from the previous one
        kotlin.random.Random.Default.getClass();
        // nextInt(6) yields 0 to 5. With i = 3, each draw has a one-in-six chance of being 3
        // again, so the loop averages 6/5 draws and ends only on a different value.
        for (i2 = kotlin.random.Random.Default.nextInt(6); i == i2; i2 = kotlin.random.Random.Default.nextInt(6)) {
            kotlin.random.Random.Default.getClass();
        }
        // The callback runs before any entry is added and receives the index boxed as an Integer.
        // Its return value is ignored, and a null callback just skips the report.
        if (callback != null) {
            callback.invoke(i2);
        }
        // Each branch appends in a fixed order, so for a given index the element at each position
        // is the same five constants every time.
        if (i2 == 0) {
            listOf.add(new InsetsF(0.4f, 0.4f, 0.0f, 0.033f, 0.0f));
            listOf.add(new InsetsF(0.4f, 0.4f, 0.304f, 0.0f, 5.0f));
            listOf.add(new InsetsF(0.4f, 0.4f, 0.621f, 0.033f, -5.0f));
            listOf.add(new InsetsF(0.4f, 0.4f, 0.0f, 0.6f, -10.0f));
            listOf.add(new InsetsF(0.4f, 0.4f, 0.304f, 0.58f, 0.0f));
            listOf.add(new InsetsF(0.4f, 0.4f, 0.588f, 0.62f, 10.0f));
            listOf.add(new InsetsF(0.4f, 0.4f, 0.15f, 0.3f, -10.0f));
            listOf.add(new InsetsF(0.4f, 0.4f, 0.49f, 0.33f, 10.0f));
        } else if (i2 == 1) {
            listOf.add(new InsetsF(0.21313742f, 0.23899992f, 0.26044476f, 0.029405316f, 0.0f));
            listOf.add(new InsetsF(0.23334543f, 0.23899992f, 0.74009925f, 0.029405316f, -4.0f));
            listOf.add(new InsetsF(0.23334543f, 0.23899992f, 0.49531534f, 0.029405316f, 4.0f));
            listOf.add(new InsetsF(0.2098492f, 0.23899992f, 0.02644474f, 0.7314053f, -12.0f));
            listOf.add(new InsetsF(0.22974545f, 0.23899992f, 0.49869928f, 0.7314053f, -6.0f));
            listOf.add(new InsetsF(0.441f, 0.416f, 0.50794476f, 0.2819052f, -4.0f));
            listOf.add(new InsetsF(0.451f, 0.416f, 0.025944773f, 0.2889052f, 0.0f));
            listOf.add(new InsetsF(0.22974545f, 0.23899992f, 0.2576918f, 0.7314053f, 0.0f));
        } else if (i2 == 2) {
            // This layout is a four-by-two grid. The third argument steps through 0.7535, 0.5055,
            // 0.2572 and 0.0149, about 0.248 apart. The fourth argument is 0.5107 for the first
            // four entries and 0.0247 for the last four, and the first two arguments are identical
            // throughout.
            listOf.add(new InsetsF(0.23094037f, 0.4645f, 0.75350434f, 0.5106553f, -12.0f));
            listOf.add(new InsetsF(0.23094037f, 0.4645f, 0.50550437f, 0.5106553f, -5.0f));
            listOf.add(new InsetsF(0.23094037f, 0.4645f, 0.25720572f, 0.5106553f, 1.0f));
            listOf.add(new InsetsF(0.23094037f, 0.4645f, 0.014944737f, 0.5106553f, -6.0f));
            listOf.add(new InsetsF(0.23094037f, 0.4645f, 0.75350434f, 0.024655264f, -12.0f));
            listOf.add(new InsetsF(0.23094037f, 0.4645f, 0.50550437f, 0.024655264f, -9.0f));
            listOf.add(new InsetsF(0.23094037f, 0.4645f, 0.25720572f, 0.024655264f, 2.0f));
            listOf.add(new InsetsF(0.23094037f, 0.4645f, 0.014944737f, 0.024655264f, 11.0f));
        } else if (i2 == 3) {
            listOf.add(new InsetsF(0.23094037f, 0.2795f, 0.75350434f, 0.017155321f, 13.0f));
            listOf.add(new InsetsF(0.23094037f, 0.2795f, 0.50550437f, 0.017155321f, 2.0f));
            listOf.add(new InsetsF(0.23094037f, 0.2795f, 0.25720572f, 0.017155321f, 12.0f));
            listOf.add(new InsetsF(0.23094037f, 0.2795f, 0.014944737f, 0.017155321f, 9.0f));
            listOf.add(new InsetsF(0.2795f, 0.29199985f, 0.03844475f, 0.69065535f, -3.0f));
            listOf.add(new InsetsF(0.306f, 0.29199985f, 0.66744477f, 0.69065535f, 12.0f));
            listOf.add(new InsetsF(0.306f, 0.29199985f, 0.34644476f, 0.69065535f, 9.0f));
            // This entry's first argument, 0.938, is about three times that of any other entry in
            // this layout.
            listOf.add(new InsetsF(0.938f, 0.347f, 0.033944737f, 0.32515532f, -4.0f));
        } else if (i2 == 4) {
            listOf.add(new InsetsF(0.306f, 0.2795f, 0.67169476f, 0.028405264f, 7.0f));
            listOf.add(new InsetsF(0.306f, 0.2795f, 0.34269473f, 0.028405264f, -6.0f));
            listOf.add(new InsetsF(0.306f, 0.577f, 0.34269473f, 0.39440528f, 4.0f));
            listOf.add(new InsetsF(0.306f, 0.306f, 0.67169476f, 0.65740526f, 8.0f));
            listOf.add(new InsetsF(0.306f, 0.306f, 0.67169476f, 0.33640528f, 14.0f));
            listOf.add(new InsetsF(0.306f, 0.306f, 0.026694737f, 0.64440525f, 3.0f));
            listOf.add(new InsetsF(0.306f, 0.2795f, 0.026694737f, 0.33640528f, -9.0f));
            listOf.add(new InsetsF(0.306f, 0.2795f, 0.021694737f, 0.028405264f, 5.0f));
        } else if (i2 == 5) {
            listOf.add(new InsetsF(0.337f, 0.306f, 0.6355f, 0.6815f, 12.0f));
            listOf.add(new InsetsF(0.283f, 0.306f, 0.0575f, 0.6815f, -6.0f));
            listOf.add(new InsetsF(0.283f, 0.306f, 0.0275f, 0.3525f, 11.0f));
            listOf.add(new InsetsF(0.283f, 0.306f, 0.3405f, 0.5845f, 11.0f));
            listOf.add(new InsetsF(0.283f, 0.306f, 0.6655f, 0.3755f, -15.0f));
            listOf.add(new InsetsF(0.283f, 0.306f, 0.6535f, 0.0495f, 9.0f));
            listOf.add(new InsetsF(0.283f, 0.53f, 0.3405f, 0.0875f, -15.0f));
            listOf.add(new InsetsF(0.283f, 0.306f, 0.0275f, 0.0135f, -12.0f));
        }
        // No fallback branch is needed, because the draw is confined to 0..5 and so one branch
        // always runs.
        return listOf;
    }
}
