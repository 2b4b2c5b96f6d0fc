package app.layout;

import java.util.ArrayList;
import geometry.InsetsF;
import kotlin.jvm.functions.Function1;

/**
 * The free-style arrangements for eleven photos (template 11 of buildShapeList).
 */
public final class AlbumPickCallback {

    /**
     * Builds one of three fixed sets of eleven InsetsF entries (width, height, left and top as
     * fractions of the frame, then the turn in degrees). The set whose number equals exclude is
     * never chosen, and the chosen number goes to the callback before the list is filled.
     */
    public static ArrayList<InsetsF> createLayout(int exclude, Function1 callback) {
        ArrayList<InsetsF> list = new ArrayList();
        int value = kotlin.random.Random.Default.nextInt(3); while (value == exclude) { value = kotlin.random.Random.Default.nextInt(3); }
        if (callback != null ) callback.invoke(value);
        switch (value) {

            case 0:
                // Rows of 4, 3 and 4.
                list.add(new InsetsF(0.240F, 0.240F, 0.005F, 0.020F, -5));
                list.add(new InsetsF(0.240F, 0.240F, 0.255F, 0.030F, 5));
                list.add(new InsetsF(0.240F, 0.240F, 0.505F, 0.020F, -5));
                list.add(new InsetsF(0.240F, 0.240F, 0.755F, 0.030F, 5));
                list.add(new InsetsF(0.300F, 0.300F, 0.030F, 0.340F, 5));
                list.add(new InsetsF(0.300F, 0.300F, 0.350F, 0.350F, -5));
                list.add(new InsetsF(0.300F, 0.300F, 0.670F, 0.340F, 5));
                list.add(new InsetsF(0.240F, 0.240F, 0.005F, 0.740F, 5));
                list.add(new InsetsF(0.240F, 0.240F, 0.255F, 0.730F, -5));
                list.add(new InsetsF(0.240F, 0.240F, 0.505F, 0.740F, 5));
                list.add(new InsetsF(0.240F, 0.240F, 0.755F, 0.730F, -5));
                break;

            case 1:
                // Rows of 3, 5 and 3, the middle row narrow.
                list.add(new InsetsF(0.300F, 0.300F, 0.030F, 0.020F, -6));
                list.add(new InsetsF(0.300F, 0.300F, 0.350F, 0.030F, 0));
                list.add(new InsetsF(0.300F, 0.300F, 0.670F, 0.020F, 6));
                list.add(new InsetsF(0.190F, 0.300F, 0.010F, 0.350F, 4));
                list.add(new InsetsF(0.190F, 0.300F, 0.210F, 0.360F, -4));
                list.add(new InsetsF(0.190F, 0.300F, 0.410F, 0.350F, 4));
                list.add(new InsetsF(0.190F, 0.300F, 0.610F, 0.360F, -4));
                list.add(new InsetsF(0.190F, 0.300F, 0.810F, 0.350F, 4));
                list.add(new InsetsF(0.300F, 0.300F, 0.030F, 0.680F, 6));
                list.add(new InsetsF(0.300F, 0.300F, 0.350F, 0.670F, 0));
                list.add(new InsetsF(0.300F, 0.300F, 0.670F, 0.680F, -6));
                break;

            case 2:
                // A row of 6 tall slots over a row of 5.
                list.add(new InsetsF(0.160F, 0.460F, 0.005F, 0.020F, -3));
                list.add(new InsetsF(0.160F, 0.460F, 0.170F, 0.030F, 3));
                list.add(new InsetsF(0.160F, 0.460F, 0.335F, 0.020F, -3));
                list.add(new InsetsF(0.160F, 0.460F, 0.500F, 0.030F, 3));
                list.add(new InsetsF(0.160F, 0.460F, 0.665F, 0.020F, -3));
                list.add(new InsetsF(0.160F, 0.460F, 0.830F, 0.030F, 3));
                list.add(new InsetsF(0.190F, 0.460F, 0.010F, 0.520F, 3));
                list.add(new InsetsF(0.190F, 0.460F, 0.210F, 0.510F, -3));
                list.add(new InsetsF(0.190F, 0.460F, 0.410F, 0.520F, 3));
                list.add(new InsetsF(0.190F, 0.460F, 0.610F, 0.510F, -3));
                list.add(new InsetsF(0.190F, 0.460F, 0.810F, 0.520F, 3));
                break;
        }

        return list;
    }
}
