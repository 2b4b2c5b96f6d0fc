/*
 * Picks one of six fixed arrangements at random, never the one whose index the caller passes as
 * exclude, and returns its entries in a new list of InsetsF values. The chosen index goes to the
 * optional callback before the list is filled, so a caller can keep it and pass it back as exclude
 * on the next call to avoid the same arrangement twice in a row. Every arrangement holds exactly
 * 14 entries, each built from four float values and one int.
 */
package app.layout;

import java.util.ArrayList;
import geometry.InsetsF;
import kotlin.jvm.functions.Function1;

public final class BrickLayouts {

    /**
     * A new ArrayList is built on every call, so the caller may change it without affecting later
     * calls. Any int is accepted as exclude, but only 0 to 5 can actually be skipped.
     */
    public static ArrayList<InsetsF> createLayout(int exclude, Function1 callback) {
        ArrayList<InsetsF> list = new ArrayList();
        // nextInt(6) yields 0 to 5, and the loop redraws while the draw equals exclude. With
        // exclude in 0..5 the other five indices are equally likely and each draw succeeds with
        // probability 5/6, about 1.2 draws on average. For example, with exclude = 3 a draw of 3
        // is discarded and a following draw of 0 is kept; with exclude = -1 the first draw is
        // always kept and all six cases are possible.
        int value = kotlin.random.Random.Default.nextInt(6); while (value == exclude) { value = kotlin.random.Random.Default.nextInt(6); }
        // The index is passed boxed and the callback's return value is ignored; a null callback
        // skips the report.
        if (callback != null ) callback.invoke(value);
        // Cases 0 to 5 cover every value nextInt(6) can return, so the returned list is never
        // empty; raising that bound without adding cases would return an empty list for the new
        // indices.
        switch (value) {

            // All entries here share first and second values of 0.280. They fall into four bands
            // by fourth value (about 0.05, 0.28, 0.5 and 0.72) holding 3, 4, 3 and 4 entries, and
            // the ints range from -10 to 15.
            case 0:
                list.add(new InsetsF(0.280F, 0.280F, 0.1F, 0.05F, -10));
                list.add(new InsetsF(0.280F, 0.280F, 0.35F, 0.02F, 0));
                list.add(new InsetsF(0.280F, 0.280F, 0.62F, 0.05F, 15));
                list.add(new InsetsF(0.280F, 0.280F, 0.04F, 0.28F, -5));
                list.add(new InsetsF(0.280F, 0.280F, 0.222F, 0.27F, 5));
                list.add(new InsetsF(0.280F, 0.280F, 0.45F, 0.28F, -10));
                list.add(new InsetsF(0.280F, 0.280F, 0.696F, 0.285F, 10));
                list.add(new InsetsF(0.280F, 0.280F, 0.11F, 0.5F, -10));
                list.add(new InsetsF(0.280F, 0.280F, 0.35F, 0.5F, 0));
                list.add(new InsetsF(0.280F, 0.280F, 0.63F, 0.51F, 10));
                list.add(new InsetsF(0.280F, 0.280F, 0.03F, 0.72F, 5));
                list.add(new InsetsF(0.280F, 0.280F, 0.23F, 0.72F, -5));
                list.add(new InsetsF(0.280F, 0.280F, 0.46F, 0.72F, 15));
                list.add(new InsetsF(0.280F, 0.280F, 0.7F, 0.72F, 15));
                break;

            // Blank lines split the entries into three bands. Each band shares one second value
            // (0.30785096, 0.332, 0.3045), its fourth values sit near 0.015, 0.336 and 0.67, and
            // it holds 5, 4 and 5 entries.
            case 1:
                list.add(new InsetsF(0.197F, 0.30785096F, 0.027026316F, 0.015546415F, 1));
                list.add(new InsetsF(0.21533333F, 0.30785096F, 0.19369298F, 0.015546415F, 11));
                list.add(new InsetsF(0.207F, 0.30785096F, 0.3960263F, 0.015546415F, 8));
                // Within a band the entries are not in ascending third value, since 0.745 comes
                // before 0.570, so list order is insertion order only.
                list.add(new InsetsF(0.209F, 0.30785096F, 0.7450263F, 0.013397369F, -7));
                list.add(new InsetsF(0.209F, 0.30785096F, 0.57002634F, 0.015546415F, -5));

                list.add(new InsetsF(0.248F, 0.332F, 0.024026316F, 0.33639738F, 11));
                list.add(new InsetsF(0.24733333F, 0.332F, 0.271693F, 0.33639738F, 5));
                list.add(new InsetsF(0.247F, 0.332F, 0.4890263F, 0.33639738F, -8));
                list.add(new InsetsF(0.233F, 0.332F, 0.7190263F, 0.33639738F, 6));

                list.add(new InsetsF(0.19205263F, 0.3045F, 0.027973684F, 0.67439735F, -14));
                list.add(new InsetsF(0.24733333F, 0.3045F, 0.18769298F, 0.66839737F, 10));
                list.add(new InsetsF(0.247F, 0.3045F, 0.3940263F, 0.67439735F, 4));
                list.add(new InsetsF(0.233F, 0.3045F, 0.7940263F, 0.68239737F, 4));
                list.add(new InsetsF(0.233F, 0.3045F, 0.61202633F, 0.66939735F, 9));
                break;

            // This case interleaves bands: four entries with fourth value near 0.69, one near
            // 0.05, four near 0.33, one near 0.69, then four near 0.03. Band membership therefore
            // cannot be read from list index.
            case 2:
                list.add(new InsetsF(0.17986299F, 0.2732517F, 0.02F, 0.6895F, 5));
                list.add(new InsetsF(0.17966877F, 0.2745F, 0.21727742F, 0.669F, -14));
                list.add(new InsetsF(0.17957725F, 0.2707345F, 0.41498238F, 0.7047655F, -9));
                list.add(new InsetsF(0.17899904F, 0.3295F, 0.61268735F, 0.6605F, -3));
                list.add(new InsetsF(0.15687563F, 0.251F, 0.028036565F, 0.0465F, -11));
                list.add(new InsetsF(0.286249F, 0.3228051F, 0.45955944F, 0.329F, 10));
                list.add(new InsetsF(0.22962832F, 0.3228051F, 0.013933689F, 0.32919487F, -1));
                list.add(new InsetsF(0.23952311F, 0.2852092F, 0.7264769F, 0.34774667F, 13));
                list.add(new InsetsF(0.23952311F, 0.2852092F, 0.23786135F, 0.34774667F, -8));
                list.add(new InsetsF(0.17363207F, 0.28F, 0.8093679F, 0.6955F, 8));
                list.add(new InsetsF(0.1866466F, 0.2938736F, 0.19698371F, 0.024485106F, -2));
                list.add(new InsetsF(0.18061084F, 0.2613736F, 0.4008713F, 0.043126404F, -1));
                list.add(new InsetsF(0.18144166F, 0.2606264F, 0.59863657F, 0.0565F, -9));
                list.add(new InsetsF(0.17353761F, 0.2838736F, 0.8014624F, 0.034626406F, -13));
                break;

            // Bands run from high fourth value to low: five near 0.67, five near 0.31, then four
            // near 0.006.
            case 3:
                list.add(new InsetsF(0.21152808F, 0.30617198F, 0.0059112585F, 0.66600406F, -13));
                list.add(new InsetsF(0.23439345F, 0.27151102F, 0.19784719F, 0.68310267F, 9));
                list.add(new InsetsF(0.22636652F, 0.31846163F, 0.78169346F, 0.6601264F, 3));
                list.add(new InsetsF(0.23632003F, 0.31846163F, 0.40651998F, 0.66653836F, 4));
                list.add(new InsetsF(0.21352002F, 0.2741121F, 0.61412597F, 0.688446F, -15));

                list.add(new InsetsF(0.21823777F, 0.29313973F, 0.0017878978F, 0.3054246F, 10));
                list.add(new InsetsF(0.22591554F, 0.30669823F, 0.19433798F, 0.3353018F, -12));
                list.add(new InsetsF(0.23427308F, 0.28974771F, 0.39581507F, 0.3088166F, 2));
                list.add(new InsetsF(0.22874863F, 0.29292592F, 0.7672508F, 0.3056384F, 10));
                list.add(new InsetsF(0.22874863F, 0.3183517F, 0.58291405F, 0.3236483F, -8));

                list.add(new InsetsF(0.2291593F, 0.26473442F, 0.0004527743F, 0.009195989F, -5));
                list.add(new InsetsF(0.23406142F, 0.27112642F, 0.26042792F, 0.006F, 4));
                list.add(new InsetsF(0.23374598F, 0.27112642F, 0.5196383F, 0.006F, -14));
                list.add(new InsetsF(0.22049722F, 0.27112642F, 0.77981114F, 0.006F, -1));
                break;

            // Uses the same high-to-low band order as case 3, but with 4, 5 and 5 entries.
            case 4:
                list.add(new InsetsF(0.2616125F, 0.30468285F, 0.008746731F, 0.68231714F, 12));
                list.add(new InsetsF(0.28749016F, 0.2876674F, 0.2561797F, 0.6961422F, 12));
                list.add(new InsetsF(0.23517063F, 0.2727789F, 0.51382047F, 0.702523F, 3));
                list.add(new InsetsF(0.27309904F, 0.2727789F, 0.71914166F, 0.702523F, -6));

                list.add(new InsetsF(0.2092793F, 0.31826857F, 0.0076631634F, 0.3005723F, -13));
                list.add(new InsetsF(0.23250742F, 0.33298936F, 0.19050525F, 0.33301064F, 2));
                list.add(new InsetsF(0.24110882F, 0.3145858F, 0.39786112F, 0.30425507F, -5));
                list.add(new InsetsF(0.23542318F, 0.31803647F, 0.7801348F, 0.3008044F, 12));
                list.add(new InsetsF(0.23542318F, 0.34564182F, 0.5904194F, 0.3203582F, -4));

                list.add(new InsetsF(0.19839291F, 0.27012023F, 0.007094926F, 0.025627222F, 4));
                list.add(new InsetsF(0.2126931F, 0.27065197F, 0.19485319F, 0.013397369F, -7));
                list.add(new InsetsF(0.23927973F, 0.27012023F, 0.38415003F, 0.025627222F, -6));
                list.add(new InsetsF(0.19886804F, 0.27065197F, 0.80209196F, 0.025095489F, 10));
                list.add(new InsetsF(0.24140666F, 0.27065197F, 0.60535085F, 0.013397369F, 6));
                break;

            // Bands again run high to low with 5, 5 and 4 entries; the middle band shares a second
            // value of 0.395 and the other two share 0.2865.
            case 5:
                list.add(new InsetsF(0.197F, 0.2865F, 0.032026317F, 0.6838974F, 6));
                list.add(new InsetsF(0.21533333F, 0.2865F, 0.19869298F, 0.6838974F, -3));
                list.add(new InsetsF(0.207F, 0.2865F, 0.4010263F, 0.6838974F, -1));
                list.add(new InsetsF(0.209F, 0.2865F, 0.75002635F, 0.68189734F, 2));
                list.add(new InsetsF(0.209F, 0.2865F, 0.57502633F, 0.6838974F, 12));

                list.add(new InsetsF(0.24705262F, 0.395F, 0.0039736843F, 0.30189738F, -13));
                list.add(new InsetsF(0.20433334F, 0.395F, 0.21469298F, 0.30189738F, 6));
                list.add(new InsetsF(0.211F, 0.395F, 0.4080263F, 0.30189738F, 7));
                list.add(new InsetsF(0.233F, 0.395F, 0.7840263F, 0.30189738F, -3));
                list.add(new InsetsF(0.219F, 0.395F, 0.6080263F, 0.30189738F, 11));

                list.add(new InsetsF(0.248F, 0.2865F, 0.030026317F, 0.029897368F, -1));
                list.add(new InsetsF(0.24733333F, 0.2865F, 0.27769297F, 0.029897368F, 10));
                list.add(new InsetsF(0.247F, 0.2865F, 0.49502632F, 0.029897368F, -4));
                list.add(new InsetsF(0.233F, 0.2865F, 0.7250263F, 0.029897368F, -5));
                break;
        }

        // The callback has already run by this point, so a callback that throws stops the method
        // before any list is returned.
        return list;
    }
}
