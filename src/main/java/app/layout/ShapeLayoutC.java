/*
 * Randomly selects one of six fixed layouts other than the excluded index, notifies an optional
 * callback of the pick, and returns a new list of five InsetsF entries for it. Selection uses an
 * if-else chain in which index 0 falls to the final else branch. Drawing, notifying and building
 * happen once each, in that order, per call, and nothing is stored between calls.
 */
package app.layout;

import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import geometry.InsetsF;
import java.util.ArrayList;

public final class ShapeLayoutC {

    public static ArrayList<InsetsF> build(int exclusive, Function1 onCaseGenerated) {
        ArrayList arrayList = new ArrayList();
        // Always replaced before use, since the loop below ends only after assigning a drawn
        // value.
        int layoutIndex = 0;
        // Draw random layouts until one differs from the excluded index
        while (true) {
            Random.Default.getClass();
            // nextInt(6) returns 0 to 5. For example, with exclusive 5 a draw of 5 is rejected and
            // redrawn, so indexes 0 to 4 each come back with equal chance. An exclusive outside 0
            // to 5 never forces a redraw.
            int nextIntUntil = Random.Default.nextInt(6);
            if (nextIntUntil != exclusive) {
                layoutIndex = nextIntUntil;
                break;
            }
        }
        // The callback sees the index before the list is filled. A thrown exception leaves the
        // method without a result.
        if (onCaseGenerated != null) {
            onCaseGenerated.invoke(Integer.valueOf(layoutIndex));
        }
        // Indexes 1 to 5 are handled inside this branch and 0 in the else. Because the draw can
        // yield nothing else, every path adds exactly five entries.
        if (layoutIndex != 0) {
            if (layoutIndex == 1) {
                arrayList.add(new InsetsF(0.47452906f, 0.42000005f, 0.51966554f, 0.57365525f, -5.0f));
                arrayList.add(new InsetsF(0.47452906f, 0.42000005f, 0.010194892f, 0.57365525f, -13.0f));
                arrayList.add(new InsetsF(0.47452906f, 0.42000005f, 0.5186655f, 0.22865523f, -10.0f));
                arrayList.add(new InsetsF(0.47452906f, 0.42000005f, 0.009194892f, 0.22865523f, -9.0f));
                arrayList.add(new InsetsF(0.509f, 0.416f, 0.27069494f, 0.0061552464f, -8.0f));
            } else if (layoutIndex == 2) {
                // Cases 2 and 3 use the same first two arguments at each position. They differ
                // only in the third, fourth and fifth values.
                arrayList.add(new InsetsF(0.373f, 0.782f, 0.6075f, 0.1305f, -12.0f));
                arrayList.add(new InsetsF(0.248f, 0.421f, 0.0205f, 0.0575f, -13.0f));
                arrayList.add(new InsetsF(0.283f, 0.421f, 0.2865f, 0.0575f, -14.0f));
                arrayList.add(new InsetsF(0.248f, 0.421f, 0.0205f, 0.5215f, -11.0f));
                arrayList.add(new InsetsF(0.283f, 0.421f, 0.2865f, 0.5215f, 5.0f));
            } else if (layoutIndex == 3) {
                arrayList.add(new InsetsF(0.373f, 0.782f, 0.0195f, 0.0875f, 6.0f));
                arrayList.add(new InsetsF(0.248f, 0.421f, 0.7315f, 0.5215f, 3.0f));
                arrayList.add(new InsetsF(0.283f, 0.421f, 0.4305f, 0.5215f, -13.0f));
                arrayList.add(new InsetsF(0.248f, 0.421f, 0.7315f, 0.0575f, 14.0f));
                arrayList.add(new InsetsF(0.283f, 0.421f, 0.4305f, 0.0575f, 5.0f));
            } else if (layoutIndex == 4) {
                arrayList.add(new InsetsF(0.73315835f, 0.37702146f, 0.14226392f, 0.3106897f, -2.0f));
                arrayList.add(new InsetsF(0.42428654f, 0.25721f, 0.02025406f, 0.71629f, -5.0f));
                arrayList.add(new InsetsF(0.42428654f, 0.25721f, 0.55555856f, 0.71629f, -11.0f));
                arrayList.add(new InsetsF(0.42428654f, 0.25721f, 0.019154873f, 0.026f, -13.0f));
                arrayList.add(new InsetsF(0.42428654f, 0.25721f, 0.5544594f, 0.026f, -2.0f));
            } else if (layoutIndex == 5) {
                arrayList.add(new InsetsF(0.3675282f, 0.7146975f, 0.3283949f, 0.13344869f, -1.0f));
                arrayList.add(new InsetsF(0.25073352f, 0.41360304f, 0.7237821f, 0.5534808f, 6.0f));
                arrayList.add(new InsetsF(0.25073352f, 0.41360304f, 0.7237823f, 0.031655315f, 12.0f));
                arrayList.add(new InsetsF(0.25073352f, 0.41360304f, 0.050873686f, 0.5545522f, 10.0f));
                arrayList.add(new InsetsF(0.25073352f, 0.41360304f, 0.050873812f, 0.03272666f, 6.0f));
            }
        } else {
            // In this layout all five entries share the same first two arguments, and each is set
            // apart by its last three values.
            arrayList.add(new InsetsF(0.340f, 0.340f, 0.330f, 0.040f, 5.0f));
            arrayList.add(new InsetsF(0.340f, 0.340f, 0.120f, 0.320f, -15.0f));
            arrayList.add(new InsetsF(0.340f, 0.340f, 0.520f, 0.310f, 10.0f));
            arrayList.add(new InsetsF(0.340f, 0.340f, 0.150f, 0.600f, 5.0f));
            arrayList.add(new InsetsF(0.340f, 0.340f, 0.540f, 0.620f, -5.0f));
        }
        // The list is created fresh on each call and belongs to the caller.
        return arrayList;
    }
}
