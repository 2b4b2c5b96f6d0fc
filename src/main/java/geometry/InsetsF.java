/*
 * Holds four float edge insets plus a scale, with final fields set once from the constructor,
 * without checks or conversion.
 */
package geometry;

public final class InsetsF
{
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float scale;

    public InsetsF(float left, float top, float right, float bottom, float scale)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.scale = scale;
    }
}
