/*
 * Randomly chooses one of six predefined layouts, excluding the index given by the caller, and
 * passes the chosen index to an optional callback. It then returns a newly built list of six
 * InsetsF entries for that layout. Every call runs the same sequence (draw, notify, build) and
 * shares no state with other calls. Within each layout the first four arguments stay between 0 and
 * 1 and the fifth between -15 and 15.
 */
package app.layout;

import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import geometry.InsetsF;
import java.util.ArrayList;

public final class ShapeLayoutD {

    public static ArrayList<InsetsF> build(int exclusive, Function1 onCaseGenerated) {
        ArrayList arrayList = new ArrayList();
        // The starting zero is never used, because the only exit from the loop assigns the drawn
        // value first.
        int layoutIndex = 0;
        // Draw random layouts until one differs from the excluded index
        while (true) {
            Random.Default.getClass();
            // nextInt(6) gives a uniform value from 0 to 5. When exclusive is in that range, the
            // loop repeats until another value appears, so one of the other five layouts is
            // chosen. Any other exclusive value leaves all six possible.
            int nextIntUntil = Random.Default.nextInt(6);
            if (nextIntUntil != exclusive) {
                layoutIndex = nextIntUntil;
                break;
            }
        }
        // Passing null skips the notification. Otherwise the index is delivered boxed, before any
        // entry is added, and an exception thrown there ends the call with no list.
        if (onCaseGenerated != null) {
            onCaseGenerated.invoke(Integer.valueOf(layoutIndex));
        }
        // Index 0 is handled in the else branch below and 1 to 5 in this chain. Since no other
        // value can be drawn, each path yields six entries.
        if (layoutIndex != 0) {
            if (layoutIndex == 1) {
                // The six entries here share the first two arguments and fall on two
                // third-argument values combined with three fourth-argument values.
                arrayList.add(new InsetsF(0.4555f, 0.306f, 0.51144475f, 0.026905263f, 9.0f));
                arrayList.add(new InsetsF(0.4555f, 0.306f, 0.51144475f, 0.34690526f, -2.0f));
                arrayList.add(new InsetsF(0.4555f, 0.306f, 0.51144475f, 0.6669053f, -4.0f));
                arrayList.add(new InsetsF(0.4555f, 0.306f, 0.032444738f, 0.026905263f, 8.0f));
                arrayList.add(new InsetsF(0.4555f, 0.306f, 0.032444738f, 0.34690526f, -10.0f));
                arrayList.add(new InsetsF(0.4555f, 0.306f, 0.032444738f, 0.6669053f, 3.0f));
            } else if (layoutIndex == 2) {
                // The first two arguments are swapped compared with case 1.
                arrayList.add(new InsetsF(0.306f, 0.4555f, 0.66669476f, 0.5116553f, -1.0f));
                arrayList.add(new InsetsF(0.306f, 0.4555f, 0.34669474f, 0.5116553f, 3.0f));
                arrayList.add(new InsetsF(0.306f, 0.4555f, 0.026694737f, 0.5116553f, 9.0f));
                arrayList.add(new InsetsF(0.306f, 0.4555f, 0.66669476f, 0.03265526f, -13.0f));
                arrayList.add(new InsetsF(0.306f, 0.4555f, 0.34669474f, 0.03265526f, 7.0f));
                arrayList.add(new InsetsF(0.306f, 0.4555f, 0.026694737f, 0.03265526f, -9.0f));
            } else if (layoutIndex == 3) {
                // This layout keeps the first argument fixed at the same value as case 2 and
                // varies the second per entry.
                arrayList.add(new InsetsF(0.306f, 0.4555f, 0.66669476f, 0.5116553f, -10.0f));
                arrayList.add(new InsetsF(0.306f, 0.6675f, 0.34669474f, 0.29965526f, -12.0f));
                arrayList.add(new InsetsF(0.306f, 0.2275f, 0.026694737f, 0.73965526f, 3.0f));
                arrayList.add(new InsetsF(0.306f, 0.4555f, 0.66669476f, 0.03265526f, -14.0f));
                arrayList.add(new InsetsF(0.306f, 0.248f, 0.34669474f, 0.03265526f, -7.0f));
                arrayList.add(new InsetsF(0.306f, 0.669f, 0.026694737f, 0.03265526f, -15.0f));
            } else if (layoutIndex == 4) {
                // Cases 4 and 5 give every entry the same first argument. The remaining four
                // values differ per entry.
                arrayList.add(new InsetsF(0.30600014f, 0.30649996f, 0.6666943f, 0.6606554f, 2.0f));
                arrayList.add(new InsetsF(0.30600014f, 0.38000008f, 0.34669447f, 0.5866553f, -6.0f));
                arrayList.add(new InsetsF(0.30600014f, 0.4555001f, 0.026694613f, 0.5116554f, -10.0f));
                arrayList.add(new InsetsF(0.30600014f, 0.6050003f, 0.6666949f, 0.032655064f, 8.0f));
                arrayList.add(new InsetsF(0.30600014f, 0.5350001f, 0.34669462f, 0.032655217f, -4.0f));
                arrayList.add(new InsetsF(0.30600014f, 0.4555001f, 0.026694456f, 0.032655362f, 9.0f));
            } else if (layoutIndex == 5) {
                arrayList.add(new InsetsF(0.30600014f, 0.4555001f, 0.66669476f, 0.5116551f, 8.0f));
                arrayList.add(new InsetsF(0.30600014f, 0.38000008f, 0.3466946f, 0.58665526f, -4.0f));
                arrayList.add(new InsetsF(0.30600014f, 0.4555001f, 0.026694741f, 0.51165533f, 4.0f));
                arrayList.add(new InsetsF(0.30600014f, 0.4555001f, 0.6666946f, 0.03265511f, 14.0f));
                arrayList.add(new InsetsF(0.30600014f, 0.4140001f, 0.34669447f, 0.15365519f, -5.0f));
                arrayList.add(new InsetsF(0.30600014f, 0.4555001f, 0.026694585f, 0.032655317f, 10.0f));
            }
        } else {
            // All six entries of this layout share their first two arguments.
            arrayList.add(new InsetsF(0.360f, 0.360f, 0.120f, 0.000f, -5.0f));
            arrayList.add(new InsetsF(0.360f, 0.360f, 0.525f, 0.000f, 10.0f));
            arrayList.add(new InsetsF(0.360f, 0.360f, 0.150f, 0.300f, -15.0f));
            arrayList.add(new InsetsF(0.360f, 0.360f, 0.523f, 0.320f, 0.0f));
            arrayList.add(new InsetsF(0.360f, 0.360f, 0.100f, 0.610f, 10.0f));
            arrayList.add(new InsetsF(0.360f, 0.360f, 0.510f, 0.620f, -15.0f));
        }
        // A new list is returned on each call, so changing it does not affect other callers or
        // later results.
        return arrayList;
    }
}
