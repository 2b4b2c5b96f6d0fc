/*
 * Selects at random one of six fixed layouts other than the excluded index, reports the selection
 * to an optional callback, and returns a new list of seven InsetsF entries for that layout. An
 * if-else chain chooses the entries, with index 0 handled by the final else. The draw, the
 * callback and the list building follow one another in that order on every call, and no state
 * survives between calls. All first-four arguments lie between 0 and 1 and all fifth arguments
 * between -15 and 15.
 */
package app.layout;

import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import geometry.InsetsF;
import java.util.ArrayList;

public final class ShapeLayoutE {

    public static ArrayList<InsetsF> build(int exclusive, Function1 onCaseGenerated) {
        ArrayList arrayList = new ArrayList();
        // Overwritten before use: the loop below exits only through the break that assigns a drawn
        // value.
        int layoutIndex = 0;
        // Draw random layouts until one differs from the excluded index
        while (true) {
            Random.Default.getClass();
            // nextInt(6) returns 0 to 5. For example, exclusive 0 with draws 0, 0, then 4 gives
            // layoutIndex 4. An exclusive outside 0 to 5 never matches, so the first draw stands.
            int nextIntUntil = Random.Default.nextInt(6);
            if (nextIntUntil != exclusive) {
                layoutIndex = nextIntUntil;
                break;
            }
        }
        // The callback is optional. It learns the index before the list is built, its return value
        // is discarded, and an exception from it stops the method before anything is returned.
        if (onCaseGenerated != null) {
            onCaseGenerated.invoke(Integer.valueOf(layoutIndex));
        }
        // Indexes 1 to 5 are matched here and 0 falls to the else branch. Because the draw is
        // limited to 0 to 5, each path adds exactly seven entries.
        if (layoutIndex != 0) {
            if (layoutIndex == 1) {
                // The first four entries share their first two arguments and third argument and
                // differ in the fourth. The last three use a different first argument.
                arrayList.add(new InsetsF(0.5205f, 0.31100017f, 0.4636946f, 0.69490516f, 12.0f));
                arrayList.add(new InsetsF(0.5205f, 0.31100017f, 0.46369466f, 0.5169052f, -5.0f));
                arrayList.add(new InsetsF(0.5205f, 0.31100017f, 0.46369475f, 0.2669052f, -9.0f));
                arrayList.add(new InsetsF(0.5205f, 0.31100017f, 0.46369484f, 0.005905177f, -5.0f));
                arrayList.add(new InsetsF(0.4110001f, 0.31700015f, 0.0151948f, 0.043905027f, 1.0f));
                arrayList.add(new InsetsF(0.4110001f, 0.28400013f, 0.015194696f, 0.37490502f, 8.0f));
                arrayList.add(new InsetsF(0.4110001f, 0.28400013f, 0.015194594f, 0.672905f, 12.0f));
            } else if (layoutIndex == 2) {
                arrayList.add(new InsetsF(0.311f, 0.4985f, 0.6886947f, 0.026405264f, 11.0f));
                arrayList.add(new InsetsF(0.311f, 0.4985f, 0.51069474f, 0.026405264f, 10.0f));
                arrayList.add(new InsetsF(0.311f, 0.4985f, 0.26069474f, 0.026405264f, -9.0f));
                arrayList.add(new InsetsF(0.31038946f, 0.4985f, 0.00030526315f, 0.026405264f, 14.0f));
                arrayList.add(new InsetsF(0.317f, 0.411f, 0.037694737f, 0.5624053f, -1.0f));
                arrayList.add(new InsetsF(0.284f, 0.411f, 0.36869472f, 0.5624053f, -8.0f));
                arrayList.add(new InsetsF(0.284f, 0.411f, 0.66669476f, 0.5624053f, -6.0f));
            } else if (layoutIndex == 3) {
                arrayList.add(new InsetsF(0.306f, 0.376f, 0.6746947f, 0.046405263f, 11.0f));
                arrayList.add(new InsetsF(0.30538946f, 0.4555f, 0.00030526315f, 0.50040525f, 1.0f));
                arrayList.add(new InsetsF(0.272f, 0.4555f, 0.22969474f, 0.5444053f, -7.0f));
                arrayList.add(new InsetsF(0.267f, 0.4555f, 0.45069474f, 0.5444053f, 3.0f));
                arrayList.add(new InsetsF(0.282f, 0.4555f, 0.71769476f, 0.48640525f, 14.0f));
                arrayList.add(new InsetsF(0.306f, 0.4555f, 0.35869473f, 0.046405263f, -10.0f));
                arrayList.add(new InsetsF(0.306f, 0.4265f, 0.042694736f, 0.037905265f, -9.0f));
            } else if (layoutIndex == 4) {
                arrayList.add(new InsetsF(0.306f, 0.4555f, 0.66669476f, 0.51590526f, -14.0f));
                arrayList.add(new InsetsF(0.306f, 0.4555f, 0.026694737f, 0.51590526f, 9.0f));
                arrayList.add(new InsetsF(0.306f, 0.4555f, 0.66669476f, 0.036905263f, 4.0f));
                // Entries at positions four to six share their first three arguments and differ
                // only in the fourth and fifth values.
                arrayList.add(new InsetsF(0.306f, 0.283f, 0.34669474f, 0.6999053f, 12.0f));
                arrayList.add(new InsetsF(0.306f, 0.283f, 0.34669474f, 0.36290526f, -1.0f));
                arrayList.add(new InsetsF(0.306f, 0.283f, 0.34669474f, 0.036905263f, -8.0f));
                arrayList.add(new InsetsF(0.306f, 0.4555f, 0.026694737f, 0.036905263f, -8.0f));
            } else if (layoutIndex == 5) {
                arrayList.add(new InsetsF(0.4555f, 0.306f, 0.50569475f, 0.026905263f, -2.0f));
                arrayList.add(new InsetsF(0.4555f, 0.306f, 0.50569475f, 0.6669053f, -8.0f));
                arrayList.add(new InsetsF(0.4555f, 0.306f, 0.026694737f, 0.026905263f, 9.0f));
                // Mirrors case 4 with the roles of the first two arguments exchanged: here
                // positions four to six share their first two arguments and fourth argument and
                // differ in the third.
                arrayList.add(new InsetsF(0.283f, 0.306f, 0.68969476f, 0.34690526f, 2.0f));
                arrayList.add(new InsetsF(0.283f, 0.306f, 0.35269475f, 0.34690526f, 10.0f));
                arrayList.add(new InsetsF(0.283f, 0.306f, 0.026694737f, 0.34690526f, -4.0f));
                arrayList.add(new InsetsF(0.4555f, 0.306f, 0.026694737f, 0.6669053f, -12.0f));
            }
        } else {
            // All seven entries share the first two arguments. The seventh is the only one with a
            // fifth value of zero.
            arrayList.add(new InsetsF(0.360f, 0.360f, 0.130f, 0.000f, 10.0f));
            arrayList.add(new InsetsF(0.360f, 0.360f, 0.520f, 0.000f, -5.0f));
            arrayList.add(new InsetsF(0.360f, 0.360f, 0.100f, 0.320f, -10.0f));
            arrayList.add(new InsetsF(0.360f, 0.360f, 0.550f, 0.330f, 10.0f));
            arrayList.add(new InsetsF(0.360f, 0.360f, 0.065f, 0.640f, 10.0f));
            arrayList.add(new InsetsF(0.360f, 0.360f, 0.523f, 0.650f, -15.0f));
            arrayList.add(new InsetsF(0.360f, 0.360f, 0.320f, 0.440f, 0.0f));
        }
        // The caller receives a list created during this call and may modify it freely.
        return arrayList;
    }
}
