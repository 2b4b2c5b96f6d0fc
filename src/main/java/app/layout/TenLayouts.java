/*
 * Builds one of ten fixed arrangements of nine InsetsF entries, picking the arrangement at random
 * but never the index passed in. createShapes draws from kotlin.random.Random.Default in 0..9 and
 * redraws while the draw equals i. It reports the chosen index through the optional callback, then
 * fills a new list from the matching switch case. Passing the reported index back as i on the next
 * call keeps consecutive calls from repeating an arrangement.
 */
package app.layout;

import geometry.InsetsF;
import java.util.ArrayList;

public final class TenLayouts {
    /**
     * Returns a fresh list of exactly nine entries, since every one of the ten cases adds nine and
     * the draw is limited to 0..9. An i outside that range, such as -1 or 10, never equals a draw,
     * so the first draw is kept.
     */
    public static ArrayList<InsetsF> createShapes(int i, kotlin.jvm.functions.Function1 callback) {
        ArrayList listOf = new ArrayList();
        int i2;
        // Pick a random layout index that differs from the previous one
        kotlin.random.Random.Default.getClass();
        // nextInt(10) yields 0 to 9. When i is in range, each draw repeats it with probability one
        // in ten, so on average 10/9 draws are made before the loop exits.
        for (i2 = kotlin.random.Random.Default.nextInt(10); i == i2; i2 = kotlin.random.Random.Default.nextInt(10)) {
            kotlin.random.Random.Default.getClass();
        }
        // The chosen index reaches the callback boxed as an Integer before any entry is added. Its
        // result is ignored, and a null callback simply skips this step.
        if (callback != null) {
            callback.invoke(i2);
        }
        // Entries are appended in source order within a case, so each position holds the same
        // constants every time that index is chosen.
        switch (i2) {
            case 0:
                // Case 0 is a three-by-three grid with both of the first two arguments at 0.3. The
                // third argument takes 0.6815, 0.3475 and 0.0135, which are 0.334 apart, and the
                // fourth takes 0.6875, 0.3425 and 0.0115.
                listOf.add(new InsetsF(0.3f, 0.3f, 0.6815f, 0.6875f, 0.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.3475f, 0.6875f, 3.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.0135f, 0.6875f, 9.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.0135f, 0.3425f, -8.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.3475f, 0.3425f, 6.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.6815f, 0.3425f, 2.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.6815f, 0.0115f, 3.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.3475f, 0.0115f, 8.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.0135f, 0.0115f, 0.0f));
                break;
            case 1:
                // Cases 1 to 3 each have eight entries whose first two arguments are 0.203,
                // followed by one last entry at 0.3, 0.3. Only the third, fourth and fifth
                // arguments differ between them.
                listOf.add(new InsetsF(0.203f, 0.203f, 0.7665f, 0.755f, -8.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.5185f, 0.755f, -10.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.2775f, 0.755f, -10.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.0375f, 0.755f, 8.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.7665f, 0.0335f, 5.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.5185f, 0.0365f, 5.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.2775f, 0.0365f, -2.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.0375f, 0.0335f, -1.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.3475f, 0.3505f, -5.0f));
                break;
            case 2:
                listOf.add(new InsetsF(0.203f, 0.203f, 0.7665f, 0.755f, 0.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.5185f, 0.755f, -9.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.2775f, 0.755f, -9.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.0375f, 0.755f, -7.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.7665f, 0.0335f, -9.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.4875f, 0.0335f, 9.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.7665f, 0.4135f, 8.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.4875f, 0.4135f, 3.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.0475f, 0.1485f, 8.0f));
                break;
            case 3:
                listOf.add(new InsetsF(0.203f, 0.203f, 0.7375f, 0.5005f, -9.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.5205f, 0.755f, -8.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.2775f, 0.755f, -4.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.0745f, 0.5005f, -3.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.7675f, 0.2105f, 0.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.0305f, 0.2105f, -7.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.5205f, 0.0455f, 7.0f));
                listOf.add(new InsetsF(0.203f, 0.203f, 0.2775f, 0.0455f, 9.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.3575f, 0.3175f, 9.0f));
                break;
            case 4:
                // Case 4 repeats every third and fourth argument of case 0 in the same order and
                // changes only the fifth. For example, the first entry goes from 0.0 to -3.0.
                listOf.add(new InsetsF(0.3f, 0.3f, 0.6815f, 0.6875f, -3.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.3475f, 0.6875f, 2.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.0135f, 0.6875f, -10.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.0135f, 0.3425f, 9.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.3475f, 0.3425f, -8.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.6815f, 0.3425f, 1.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.6815f, 0.0115f, -2.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.3475f, 0.0115f, 3.0f));
                listOf.add(new InsetsF(0.3f, 0.3f, 0.0135f, 0.0115f, 3.0f));
                break;
            case 5:
                // Case 5 mixes one large entry, 0.398 by 0.694, with eight entries at 0.2309 in
                // the first argument. Their second argument is 0.4105, 0.225 or 0.22.
                listOf.add(new InsetsF(0.23094037f, 0.4105f, 0.7238672f, 0.29165527f, -13.0f));
                listOf.add(new InsetsF(0.39811403f, 0.694f, 0.021830712f, 0.025655264f, -7.0f));
                listOf.add(new InsetsF(0.23094037f, 0.4105f, 0.4598307f, 0.29165527f, -9.0f));
                listOf.add(new InsetsF(0.23094037f, 0.225f, 0.7238672f, 0.014655263f, -15.0f));
                listOf.add(new InsetsF(0.23094037f, 0.225f, 0.4598307f, 0.014655263f, 10.0f));
                listOf.add(new InsetsF(0.23094037f, 0.22f, 0.75350434f, 0.76515526f, -1.0f));
                listOf.add(new InsetsF(0.23094037f, 0.22f, 0.50550437f, 0.76515526f, 9.0f));
                listOf.add(new InsetsF(0.23094037f, 0.22f, 0.25720572f, 0.76515526f, -9.0f));
                listOf.add(new InsetsF(0.23094037f, 0.22f, 0.014944737f, 0.76515526f, 9.0f));
                break;
            case 6:
                listOf.add(new InsetsF(0.23094037f, 0.225f, 0.7505044f, 0.020405263f, -13.0f));
                listOf.add(new InsetsF(0.23094037f, 0.225f, 0.50250435f, 0.020405263f, -15.0f));
                listOf.add(new InsetsF(0.23094037f, 0.225f, 0.25420573f, 0.020405263f, 7.0f));
                listOf.add(new InsetsF(0.23094037f, 0.225f, 0.011944737f, 0.020405263f, 0.0f));
                listOf.add(new InsetsF(0.23094037f, 0.22f, 0.75650436f, 0.75940526f, -5.0f));
                listOf.add(new InsetsF(0.23094037f, 0.22f, 0.50850433f, 0.75940526f, 14.0f));
                listOf.add(new InsetsF(0.23094037f, 0.22f, 0.26020572f, 0.75940526f, -10.0f));
                listOf.add(new InsetsF(0.23094037f, 0.22f, 0.017944736f, 0.75940526f, 3.0f));
                // The last entry of case 6 is the only one here with a large first argument:
                // 0.913, against 0.2309 for the rest.
                listOf.add(new InsetsF(0.913f, 0.428f, 0.034944735f, 0.28590527f, 4.0f));
                break;
            case 7:
                listOf.add(new InsetsF(0.306f, 0.3315f, 0.68269473f, 0.6841553f, 1.0f));
                listOf.add(new InsetsF(0.306f, 0.3315f, 0.34669474f, 0.6841553f, 12.0f));
                listOf.add(new InsetsF(0.306f, 0.3315f, 0.010694737f, 0.6841553f, -8.0f));
                listOf.add(new InsetsF(0.306f, 0.393f, 0.68269473f, 0.31515527f, 12.0f));
                listOf.add(new InsetsF(0.306f, 0.393f, 0.34669474f, 0.31515527f, 3.0f));
                listOf.add(new InsetsF(0.306f, 0.393f, 0.010694737f, 0.31515527f, 0.0f));
                listOf.add(new InsetsF(0.306f, 0.371f, 0.68269473f, 0.00015526316f, -2.0f));
                listOf.add(new InsetsF(0.306f, 0.371f, 0.34669474f, 0.00015526316f, -3.0f));
                listOf.add(new InsetsF(0.306f, 0.371f, 0.010694737f, 0.00015526316f, 8.0f));
                break;
            case 8:
                // Case 8 is another three-by-three grid, with both of the first two arguments at
                // 0.306. The third argument is 0.6825, 0.3465 or 0.0105, stepping by 0.336, and
                // the fourth is 0.6725, 0.3465 or 0.0205, stepping by 0.326.
                listOf.add(new InsetsF(0.306f, 0.306f, 0.6825f, 0.6725f, -1.0f));
                listOf.add(new InsetsF(0.306f, 0.306f, 0.3465f, 0.6725f, -9.0f));
                listOf.add(new InsetsF(0.306f, 0.306f, 0.0105f, 0.6725f, 3.0f));
                listOf.add(new InsetsF(0.306f, 0.306f, 0.6825f, 0.3465f, 9.0f));
                listOf.add(new InsetsF(0.306f, 0.306f, 0.3465f, 0.3465f, 12.0f));
                listOf.add(new InsetsF(0.306f, 0.306f, 0.0105f, 0.3465f, -1.0f));
                listOf.add(new InsetsF(0.306f, 0.306f, 0.6825f, 0.0205f, 5.0f));
                listOf.add(new InsetsF(0.306f, 0.306f, 0.3465f, 0.0205f, -1.0f));
                listOf.add(new InsetsF(0.306f, 0.306f, 0.0105f, 0.0205f, -15.0f));
                break;
            case 9:
                // Case 9 swaps the first two arguments relative to case 6. It has eight entries of
                // 0.225 or 0.22 by 0.2309, split into two groups of four at third argument 0.0202
                // and 0.7592. Its last entry is 0.428 by 0.913, where case 6 has 0.913 by 0.428.
                listOf.add(new InsetsF(0.225f, 0.23094037f, 0.020194737f, 0.018155264f, 2.0f));
                listOf.add(new InsetsF(0.225f, 0.23094037f, 0.020194737f, 0.26615527f, 6.0f));
                listOf.add(new InsetsF(0.225f, 0.23094037f, 0.020194737f, 0.5144539f, -7.0f));
                listOf.add(new InsetsF(0.225f, 0.23094037f, 0.020194737f, 0.7567149f, 7.0f));
                listOf.add(new InsetsF(0.22f, 0.23094037f, 0.75919473f, 0.012155263f, -9.0f));
                listOf.add(new InsetsF(0.22f, 0.23094037f, 0.75919473f, 0.26015526f, 3.0f));
                listOf.add(new InsetsF(0.22f, 0.23094037f, 0.75919473f, 0.5084539f, -10.0f));
                listOf.add(new InsetsF(0.22f, 0.23094037f, 0.75919473f, 0.7507149f, 12.0f));
                listOf.add(new InsetsF(0.428f, 0.913f, 0.28569475f, 0.051655263f, -12.0f));
                break;
        }
        // No default case is needed, because the draw never leaves 0..9 and so one case always
        // fills the list.
        return listOf;
    }
}
