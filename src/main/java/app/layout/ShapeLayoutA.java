/*
 * Picks one of seven fixed layouts at random, skipping the index passed as exclusive, and reports
 * the chosen index through an optional callback. It then returns a new list of three InsetsF
 * entries for that layout. The draw, the callback and the list building run in that order within a
 * single call, and no state is kept between calls.
 */
package app.layout;

import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import geometry.InsetsF;
import java.util.ArrayList;

public final class ShapeLayoutA {

    public static ArrayList<InsetsF> build(int exclusive, Function1 onCaseGenerated) {
        ArrayList arrayList = new ArrayList();
        // The initial zero is always overwritten, because the loop below exits only through the
        // break that assigns a drawn value.
        int layoutIndex = 0;
        // Draw random layouts until one differs from the excluded index
        while (true) {
            Random.Default.getClass();
            // nextInt(7) yields 0 to 6. An exclusive value outside that range never matches, so
            // the first draw is kept. A value inside it is retried until it differs: for example,
            // exclusive 3 with draws 3 then 5 gives layoutIndex 5.
            int nextIntUntil = Random.Default.nextInt(7);
            if (nextIntUntil != exclusive) {
                layoutIndex = nextIntUntil;
                break;
            }
        }
        // The callback runs before the list is filled and receives the boxed index. Its return
        // value is ignored, and if it throws, no list is returned.
        if (onCaseGenerated != null) {
            onCaseGenerated.invoke(Integer.valueOf(layoutIndex));
        }
        // Every index the loop can produce has a case, so the list always holds exactly three
        // entries. Across all cases the first four arguments lie between 0 and 1 and the fifth
        // between -15 and 15.
        switch (layoutIndex) {
            case 0:
                arrayList.add(new InsetsF(0.48f, 0.48f, 0.11f, 0.04f, -5.0f));
                arrayList.add(new InsetsF(0.5f, 0.5f, 0.4f, 0.281f, 10.0f));
                arrayList.add(new InsetsF(0.525f, 0.525f, 0.1f, 0.48f, -10.0f));
                break;
            case 1:
                arrayList.add(new InsetsF(0.588f, 0.588f, 0.444f, 0.1f, 10.0f));
                arrayList.add(new InsetsF(0.588f, 0.588f, 0.265f, 0.314f, 0.0f));
                arrayList.add(new InsetsF(0.588f, 0.588f, 0.0f, 0.567f, -10.0f));
                break;
            case 2:
                arrayList.add(new InsetsF(0.378f, 0.803f, 0.5975f, 0.0985f, 14.0f));
                arrayList.add(new InsetsF(0.378f, 0.481f, 0.3105f, 0.2185f, -15.0f));
                arrayList.add(new InsetsF(0.338f, 0.803f, 0.0245f, 0.0985f, 7.0f));
                break;
            case 3:
                arrayList.add(new InsetsF(0.827f, 0.454f, 0.0635f, 0.5175f, -3.0f));
                arrayList.add(new InsetsF(0.441f, 0.454f, 0.5335f, 0.0285f, -13.0f));
                arrayList.add(new InsetsF(0.441f, 0.454f, 0.0515f, 0.0285f, -7.0f));
                break;
            case 4:
                arrayList.add(new InsetsF(0.454f, 0.827f, 0.5175f, 0.1225f, 12.0f));
                arrayList.add(new InsetsF(0.454f, 0.441f, 0.0285f, 0.0385f, -2.0f));
                arrayList.add(new InsetsF(0.454f, 0.441f, 0.0285f, 0.5205f, -4.0f));
                break;
            case 5:
                arrayList.add(new InsetsF(0.454f, 0.56f, 0.5195f, 0.1975f, -5.0f));
                arrayList.add(new InsetsF(0.454f, 0.441f, 0.0255f, 0.0385f, 14.0f));
                arrayList.add(new InsetsF(0.454f, 0.441f, 0.0255f, 0.5205f, 13.0f));
                break;
            case 6:
                arrayList.add(new InsetsF(0.378f, 0.8970243f, 0.5975f, 0.051500905f, 5.0f));
                arrayList.add(new InsetsF(0.378f, 0.8970243f, 0.3475f, 0.051500905f, 2.0f));
                arrayList.add(new InsetsF(0.378f, 0.8970243f, 0.0245f, 0.051500905f, 2.0f));
                break;
        }
        return arrayList;
    }
}
