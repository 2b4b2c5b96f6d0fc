package app.sticker.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import sticker.events.StickerIconEvent;
import sticker.icons.IconDrawable;

/**
 * A round handle drawn at one corner of the selected sticker. Its gravity names the corner
 * (0 top left, 1 top right, 2 bottom left, 3 bottom right); touching it runs its action.
 */
public class StickerIcon {
    public static final float DEFAULT_RADIUS = 30f;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent action;
    private IconDrawable iconDrawable;
    private float x;
    private float y;
    private float radius = DEFAULT_RADIUS;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getGravity() {
        return gravity;
    }

    public StickerIconEvent getAction() {
        return action;
    }

    public void setAction(StickerIconEvent action) {
        this.action = action;
    }

    public IconDrawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(IconDrawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    /** The event that a touch on this icon runs: its own action, else its icon's. */
    public StickerIconEvent getEvent() {
        return action != null ? action : iconDrawable;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getRadius() {
        return radius;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
        if (drawable != null) {
            int r = (int) radius;
            drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
            drawable.draw(canvas);
        }
    }
}
