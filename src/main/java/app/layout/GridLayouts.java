/*
 * Uses the same selection scheme as BrickLayouts: a random index from 0 to 5 other than exclude
 * goes to the optional callback and then picks one of six fixed arrangements. Every arrangement
 * here holds exactly 12 entries. Cases 0 to 3 form three bands of four entries each by fourth
 * value, while cases 4 and 5 break that pattern.
 */
package app.layout;

import java.util.ArrayList;
import geometry.InsetsF;
import kotlin.jvm.functions.Function1;

public final class GridLayouts {

    /**
     * A new list is returned on every call, and an exclude outside 0..5 excludes nothing.
     */
    public static ArrayList<InsetsF> createLayout(int exclude, Function1 callback) {
        ArrayList<InsetsF> list = new ArrayList();
        // Redraws until the index differs from exclude. For example, exclude = 2 leaves 0, 1, 3, 4
        // and 5, each with probability 1/5.
        int value = kotlin.random.Random.Default.nextInt(6); while (value == exclude) { value = kotlin.random.Random.Default.nextInt(6); }
        // Runs before the list is built; a null callback skips the report and any return value is
        // ignored.
        if (callback != null ) callback.invoke(value);
        // Every index nextInt(6) can return has a case, so the list is never empty.
        switch (value) {

            // All entries share first and second values of 0.294, and the bands are listed from
            // lowest fourth value (about 0.11) through 0.385 to about 0.66.
            case 0:
                list.add(new InsetsF(0.294F, 0.294F, 0.030F, 0.110F, -5));
                list.add(new InsetsF(0.294F, 0.294F, 0.222F, 0.090F, 5));
                list.add(new InsetsF(0.294F, 0.294F, 0.451F, 0.140F, -5));
                list.add(new InsetsF(0.294F, 0.294F, 0.663F, 0.110F, 0));

                list.add(new InsetsF(0.294F, 0.294F, 0.020F, 0.385F, -5));
                list.add(new InsetsF(0.294F, 0.294F, 0.222F, 0.385F, 5));
                list.add(new InsetsF(0.294F, 0.294F, 0.451F, 0.390F, -10));
                list.add(new InsetsF(0.294F, 0.294F, 0.663F, 0.380F, 10));

                list.add(new InsetsF(0.294F, 0.294F, 0.010F, 0.650F, -5));
                list.add(new InsetsF(0.294F, 0.294F, 0.255F, 0.680F, 5));
                list.add(new InsetsF(0.294F, 0.294F, 0.451F, 0.640F, 0));
                list.add(new InsetsF(0.294F, 0.294F, 0.663F, 0.680F, 15));
                break;

            // Bands are listed from high fourth value (0.6836489) to low (0.029648876). Within
            // each band the third values increase, and every band repeats the first values 0.248,
            // 0.24733333, 0.247, 0.233.
            case 1:
                list.add(new InsetsF(0.248F, 0.2865F, 0.03675281F, 0.6836489F, -2));
                list.add(new InsetsF(0.24733333F, 0.2865F, 0.28441948F, 0.6836489F, 11));
                list.add(new InsetsF(0.247F, 0.2865F, 0.5017528F, 0.6836489F, 6));
                list.add(new InsetsF(0.233F, 0.2865F, 0.7317528F, 0.6836489F, -7));
                list.add(new InsetsF(0.248F, 0.2865F, 0.03575281F, 0.36264887F, 4));
                list.add(new InsetsF(0.24733333F, 0.2865F, 0.2834195F, 0.36264887F, -7));
                list.add(new InsetsF(0.247F, 0.2865F, 0.5007528F, 0.36264887F, -8));
                list.add(new InsetsF(0.233F, 0.2865F, 0.7307528F, 0.36264887F, -9));
                list.add(new InsetsF(0.248F, 0.2865F, 0.03475281F, 0.029648876F, -4));
                list.add(new InsetsF(0.24733333F, 0.2865F, 0.28241947F, 0.029648876F, 1));
                list.add(new InsetsF(0.247F, 0.2865F, 0.49975282F, 0.029648876F, -4));
                list.add(new InsetsF(0.233F, 0.2865F, 0.72975284F, 0.029648876F, 10));
                break;

            // Keeps the high-to-low band order of case 1, but the first and second values vary per
            // entry instead of repeating per band.
            case 2:
                list.add(new InsetsF(0.209F, 0.2865F, 0.030799057F, 0.6656489F, -8));
                list.add(new InsetsF(0.21933334F, 0.25406605F, 0.26246572F, 0.68964887F, -8));
                list.add(new InsetsF(0.22113612F, 0.2565F, 0.504731F, 0.69564885F, -5));
                list.add(new InsetsF(0.2086021F, 0.2565F, 0.745998F, 0.69564885F, 9));
                list.add(new InsetsF(0.206F, 0.2687018F, 0.032799058F, 0.3454471F, 11));
                list.add(new InsetsF(0.22316115F, 0.2585F, 0.27055183F, 0.35564888F, 3));
                list.add(new InsetsF(0.22113612F, 0.2565F, 0.515731F, 0.35664886F, 2));
                list.add(new InsetsF(0.21592146F, 0.2655F, 0.7553383F, 0.35164887F, 0));
                list.add(new InsetsF(0.21510646F, 0.2485F, 0.028245829F, 0.050648876F, 0));
                list.add(new InsetsF(0.21970797F, 0.2545F, 0.2722784F, 0.047648877F, -6));
                list.add(new InsetsF(0.21941186F, 0.2545F, 0.5155931F, 0.047648877F, 12));
                list.add(new InsetsF(0.20697556F, 0.2545F, 0.7598113F, 0.047648877F, -8));
                break;

            case 3:
                list.add(new InsetsF(0.16559511F, 0.227F, 0.046956997F, 0.70964885F, 12));
                list.add(new InsetsF(0.24307388F, 0.28156602F, 0.23105095F, 0.6736489F, 14));
                list.add(new InsetsF(0.19053054F, 0.221F, 0.51248926F, 0.7246489F, 14));
                list.add(new InsetsF(0.23015358F, 0.283F, 0.7306778F, 0.68064886F, 1));
                list.add(new InsetsF(0.14390142F, 0.18770179F, 0.058303844F, 0.4099471F, -3));
                list.add(new InsetsF(0.22316115F, 0.2585F, 0.2660073F, 0.36714888F, 12));
                list.add(new InsetsF(0.16509773F, 0.1915F, 0.5372057F, 0.40014887F, 5));
                list.add(new InsetsF(0.21592146F, 0.2655F, 0.7507938F, 0.36314887F, 8));
                list.add(new InsetsF(0.19692844F, 0.2745F, 0.03279033F, 0.062148876F, -9));
                list.add(new InsetsF(0.20330541F, 0.2355F, 0.27293518F, 0.036148876F, 9));
                list.add(new InsetsF(0.21941186F, 0.2275F, 0.5100486F, 0.09714887F, 12));
                list.add(new InsetsF(0.20697556F, 0.2545F, 0.75226676F, 0.047148876F, -8));
                break;

            // Only two entries, at fourth value near 0.325, form a middle band here. Their first
            // values (about 0.357 and 0.339) are roughly twice those of the other ten entries,
            // which lie between 0.14 and 0.17.
            case 4:
                list.add(new InsetsF(0.16559511F, 0.227F, 0.04487257F, 0.7221489F, 12));
                list.add(new InsetsF(0.16280861F, 0.232F, 0.24136151F, 0.68714887F, -2));
                list.add(new InsetsF(0.16076528F, 0.221F, 0.42640486F, 0.72514886F, 0));
                list.add(new InsetsF(0.15609597F, 0.27F, 0.62046254F, 0.70714885F, 1));
                list.add(new InsetsF(0.14390142F, 0.19270179F, 0.034219418F, 0.053447086F, -12));
                list.add(new InsetsF(0.35705912F, 0.29914218F, 0.09616325F, 0.32546192F, -12));
                list.add(new InsetsF(0.33904886F, 0.30762652F, 0.54912126F, 0.32514888F, -2));
                list.add(new InsetsF(0.14869288F, 0.243F, 0.81659335F, 0.73414886F, 6));
                list.add(new InsetsF(0.16246422F, 0.2745F, 0.20017013F, 0.022648877F, -9));
                list.add(new InsetsF(0.16195753F, 0.225F, 0.38911387F, 0.031148877F, 6));
                list.add(new InsetsF(0.164F, 0.2275F, 0.5871701F, 0.060648877F, -3));
                list.add(new InsetsF(0.15898779F, 0.2545F, 0.78718233F, 0.022648877F, -10));
                break;

            // Each entry's first two values nearly match those of the same-index case 4 entry with
            // the two swapped. For example, 0.22700006 and 0.16559519 here against 0.16559511 and
            // 0.227 there. The third and fourth values differ, so this case is not a plain copy of
            // case 4.
            case 5:
                list.add(new InsetsF(0.22700006F, 0.16559519F, 0.7220026F, 0.7891841F, 7));
                list.add(new InsetsF(0.23200005F, 0.16280869F, 0.6870027F, 0.59548163F, 8));
                list.add(new InsetsF(0.22100006F, 0.16076535F, 0.72500277F, 0.41248164F, -4));
                list.add(new InsetsF(0.27000004F, 0.15609606F, 0.7070028F, 0.22309327F, 0));
                list.add(new InsetsF(0.19270185F, 0.14390148F, 0.053300828F, 0.8215307F, -6));
                list.add(new InsetsF(0.2991423F, 0.3570592F, 0.32531568F, 0.5464293F, 12));
                list.add(new InsetsF(0.30762663F, 0.33904898F, 0.3250028F, 0.1114815F, -9));
                list.add(new InsetsF(0.24300005F, 0.14869297F, 0.7340029F, 0.034365572F, -1));
                list.add(new InsetsF(0.27450004F, 0.16246432F, 0.022502676F, 0.6370172F, -14));
                list.add(new InsetsF(0.22500005F, 0.1619576F, 0.031002741F, 0.44858012F, -12));
                list.add(new InsetsF(0.22750005F, 0.16400008F, 0.060502812F, 0.24848141F, 1));
                list.add(new InsetsF(0.25450006F, 0.15898786F, 0.02250288F, 0.053481396F, 12));
                break;
        }

        // Entries come back in insertion order, so for a given case index every call yields the
        // same sequence of values.
        return list;
    }
}
