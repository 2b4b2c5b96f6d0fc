package app.layout;

import java.util.ArrayList;
import geometry.InsetsF;
import kotlin.jvm.functions.Function1;

/**
 * The free-style arrangements for ten photos (template 10 of buildShapeList).
 */
public final class BooleanCallbackNoOp {

    /**
     * Builds one of three fixed sets of ten InsetsF entries (width, height, left and top as
     * fractions of the frame, then the turn in degrees). The set whose number equals exclude is
     * never chosen, and the chosen number goes to the callback before the list is filled.
     */
    public static ArrayList<InsetsF> createLayout(int exclude, Function1 callback) {
        ArrayList<InsetsF> list = new ArrayList();
        int value = kotlin.random.Random.Default.nextInt(3); while (value == exclude) { value = kotlin.random.Random.Default.nextInt(3); }
        if (callback != null ) callback.invoke(value);
        switch (value) {

            case 0:
                // Rows of 3, 4 and 3.
                list.add(new InsetsF(0.300F, 0.300F, 0.030F, 0.040F, -5));
                list.add(new InsetsF(0.300F, 0.300F, 0.350F, 0.020F, 5));
                list.add(new InsetsF(0.300F, 0.300F, 0.670F, 0.040F, -5));
                list.add(new InsetsF(0.240F, 0.240F, 0.005F, 0.370F, 5));
                list.add(new InsetsF(0.240F, 0.240F, 0.255F, 0.380F, -5));
                list.add(new InsetsF(0.240F, 0.240F, 0.505F, 0.370F, 5));
                list.add(new InsetsF(0.240F, 0.240F, 0.755F, 0.380F, -5));
                list.add(new InsetsF(0.300F, 0.300F, 0.030F, 0.660F, 5));
                list.add(new InsetsF(0.300F, 0.300F, 0.350F, 0.680F, -5));
                list.add(new InsetsF(0.300F, 0.300F, 0.670F, 0.660F, 5));
                break;

            case 1:
                // Rows of 4, 2 and 4, the middle pair larger.
                list.add(new InsetsF(0.240F, 0.240F, 0.005F, 0.020F, -8));
                list.add(new InsetsF(0.240F, 0.240F, 0.255F, 0.030F, 4));
                list.add(new InsetsF(0.240F, 0.240F, 0.505F, 0.020F, -4));
                list.add(new InsetsF(0.240F, 0.240F, 0.755F, 0.030F, 8));
                list.add(new InsetsF(0.450F, 0.450F, 0.030F, 0.290F, -6));
                list.add(new InsetsF(0.450F, 0.450F, 0.520F, 0.290F, 6));
                list.add(new InsetsF(0.240F, 0.240F, 0.005F, 0.750F, 8));
                list.add(new InsetsF(0.240F, 0.240F, 0.255F, 0.740F, -4));
                list.add(new InsetsF(0.240F, 0.240F, 0.505F, 0.750F, 4));
                list.add(new InsetsF(0.240F, 0.240F, 0.755F, 0.740F, -8));
                break;

            case 2:
                // Two rows of 5 tall slots.
                list.add(new InsetsF(0.190F, 0.460F, 0.010F, 0.020F, -3));
                list.add(new InsetsF(0.190F, 0.460F, 0.210F, 0.030F, 3));
                list.add(new InsetsF(0.190F, 0.460F, 0.410F, 0.020F, -3));
                list.add(new InsetsF(0.190F, 0.460F, 0.610F, 0.030F, 3));
                list.add(new InsetsF(0.190F, 0.460F, 0.810F, 0.020F, -3));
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
