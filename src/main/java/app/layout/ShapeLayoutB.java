/*
 * Chooses one of seven hard-coded layouts at random, never the one given as exclusive, and tells
 * an optional callback which index was chosen. It then returns a fresh list of four InsetsF
 * entries describing that layout. One call performs the draw, the notification and the list
 * construction in that order, with nothing shared between calls.
 */
package app.layout;

import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import geometry.InsetsF;
import java.util.ArrayList;

public final class ShapeLayoutB {

    public static ArrayList<InsetsF> build(int exclusive, Function1 onCaseGenerated) {
        ArrayList arrayList = new ArrayList();
        // This zero never reaches the switch; the loop leaves only through the break that stores a
        // drawn value.
        int layoutIndex = 0;
        // Draw random layouts until one differs from the excluded index
        while (true) {
            Random.Default.getClass();
            // Draws are uniform over 0 to 6. If exclusive falls in that range it is redrawn, so
            // each of the other six indexes is equally likely; if it lies outside, such as -1, any
            // of the seven can come back on the first draw.
            int nextIntUntil = Random.Default.nextInt(7);
            if (nextIntUntil != exclusive) {
                layoutIndex = nextIntUntil;
                break;
            }
        }
        // Null means no notification. Otherwise the callback gets the index before any entry
        // exists, so it cannot inspect the list, and an exception from it aborts the call.
        if (onCaseGenerated != null) {
            onCaseGenerated.invoke(Integer.valueOf(layoutIndex));
        }
        // All seven reachable indexes have a case, so the result always has four entries; no
        // default branch is needed.
        switch (layoutIndex) {
            case 0:
                arrayList.add(new InsetsF(0.458f, 0.458f, 0.016f, 0.02f, -10.0f));
                arrayList.add(new InsetsF(0.44f, 0.44f, 0.516f, 0.16f, 5.0f));
                arrayList.add(new InsetsF(0.43f, 0.43f, 0.05f, 0.42f, -10.0f));
                arrayList.add(new InsetsF(0.458f, 0.458f, 0.44f, 0.55f, 10.0f));
                break;
            case 1:
                // In this layout every entry shares the same first two arguments. The middle two
                // entries share their fourth argument and carry opposite fifth values, -15 and 15.
                arrayList.add(new InsetsF(0.458f, 0.458f, 0.255f, 0.082f, 0.0f));
                arrayList.add(new InsetsF(0.458f, 0.458f, 0.049f, 0.323f, -15.0f));
                arrayList.add(new InsetsF(0.458f, 0.458f, 0.477f, 0.323f, 15.0f));
                arrayList.add(new InsetsF(0.458f, 0.458f, 0.255f, 0.583f, 0.0f));
                break;
            case 2:
                arrayList.add(new InsetsF(0.29092684f, 0.7445f, 0.67523134f, 0.118655264f, -7.0f));
                arrayList.add(new InsetsF(0.29092684f, 0.4735f, 0.3602313f, 0.5181553f, 7.0f));
                arrayList.add(new InsetsF(0.29092684f, 0.4735f, 0.35923132f, 0.008155263f, -15.0f));
                arrayList.add(new InsetsF(0.29092684f, 0.7265f, 0.03323132f, 0.118655264f, 12.0f));
                break;
            case 3:
                arrayList.add(new InsetsF(0.979f, 0.454f, 0.0101947365f, 0.017905263f, 11.0f));
                arrayList.add(new InsetsF(0.29092684f, 0.4735f, 0.028694738f, 0.49840528f, -13.0f));
                arrayList.add(new InsetsF(0.29092684f, 0.4735f, 0.35442644f, 0.49840528f, -15.0f));
                arrayList.add(new InsetsF(0.29092684f, 0.4735f, 0.6797679f, 0.50840527f, -7.0f));
                break;
            case 4:
                arrayList.add(new InsetsF(0.979f, 0.454f, 0.0101947365f, 0.5279053f, -10.0f));
                arrayList.add(new InsetsF(0.29092684f, 0.4735f, 0.6797679f, 0.027905263f, 7.0f));
                arrayList.add(new InsetsF(0.29092684f, 0.4735f, 0.3540362f, 0.027905263f, 14.0f));
                arrayList.add(new InsetsF(0.29092684f, 0.4735f, 0.028694738f, 0.017905263f, -10.0f));
                break;
            case 5:
                arrayList.add(new InsetsF(0.441f, 0.454f, 0.5205f, 0.5225f, 11.0f));
                arrayList.add(new InsetsF(0.441f, 0.454f, 0.0385f, 0.5225f, 2.0f));
                arrayList.add(new InsetsF(0.441f, 0.454f, 0.5195f, 0.0225f, -3.0f));
                arrayList.add(new InsetsF(0.441f, 0.454f, 0.0375f, 0.0225f, -6.0f));
                break;
            case 6:
                // Each entry here has its first two arguments swapped, position by position,
                // relative to the entries of case 2.
                arrayList.add(new InsetsF(0.7445002f, 0.29092732f, 0.13644485f, 0.6754416f, 14.0f));
                arrayList.add(new InsetsF(0.4735002f, 0.29092714f, 0.007944642f, 0.36044186f, -4.0f));
                arrayList.add(new InsetsF(0.4735002f, 0.29092714f, 0.51794463f, 0.35944152f, -13.0f));
                arrayList.add(new InsetsF(0.7265002f, 0.2909273f, 0.15444443f, 0.033441607f, 9.0f));
                break;
        }
        // A new list and new entries are created on every call, so the caller owns the result and
        // can change it without affecting later calls.
        return arrayList;
    }
}
