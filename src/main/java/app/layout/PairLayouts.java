/*
 * Chooses one of six two-entry arrangements at random, skipping the index given as exclude,
 * reports the chosen index to the optional callback and returns the pair in a new list.
 */
package app.layout;

import java.util.ArrayList;
import geometry.InsetsF;
import kotlin.jvm.functions.Function1;

public final class PairLayouts {

    public static ArrayList<InsetsF> createLayout(int exclude, Function1 callback) {
        ArrayList<InsetsF> list = new ArrayList();
        // As in the other layout classes, the result stays in 0..5 and differs from exclude; with
        // exclude = 0 only cases 1 to 5 can be built.
        int value = kotlin.random.Random.Default.nextInt(6); while (value == exclude) { value = kotlin.random.Random.Default.nextInt(6); }
        if (callback != null ) callback.invoke(value);
        switch (value) {

            case 0:
                list.add(new InsetsF(0.500F, 0.500F, 0.050F, 0.200F, -10));
                list.add(new InsetsF(0.525F, 0.525F, 0.400F, 0.360F,  10));
                break;

            case 1:
                list.add(new InsetsF(0.523F, 0.523F, 0.100F, 0.137F, -10));
                list.add(new InsetsF(0.523F, 0.523F, 0.408F, 0.464F,  10));
                break;

            case 2:
                list.add(new InsetsF(0.523F, 0.523F, 0.098F, 0.274F,  10));
                list.add(new InsetsF(0.523F, 0.523F, 0.389F, 0.372F, -10));
                break;

            case 3:
                list.add(new InsetsF(0.523F, 0.523F, 0.065F, 0.346F,  10));
                list.add(new InsetsF(0.523F, 0.523F, 0.376F, 0.176F, -10));
                break;

            case 4:
                list.add(new InsetsF(0.523F, 0.523F, 0.050F, 0.474F,  0));
                list.add(new InsetsF(0.523F, 0.523F, 0.458F, 0.131F, 10));
                break;

            case 5:
                // Cases 1 to 4 use 0.523 for the first two values of both entries, while this case
                // uses 0.513 and 0.361, and case 0 uses 0.500 and 0.525.
                list.add(new InsetsF(0.513F, 0.513F, 0.3405F, 0.4335F,  4));
                list.add(new InsetsF(0.361F, 0.361F, 0.1155F, 0.0275F, -7));
                break;
        }

        return list;
    }
}
