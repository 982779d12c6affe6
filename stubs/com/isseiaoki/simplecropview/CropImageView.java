// Stand-in: SimpleCropView's CropImageView (not served): an ImageView with a movable crop frame that really crops.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The crop rect is kept in bitmap pixels; the frame rect is the same area in view pixels (the image is
 * drawn fit-centre). Dragging inside the frame moves it, dragging a corner resizes it (keeping the ratio
 * unless the mode is FREE). The crop-area listener hears every change.
 */
public class CropImageView extends ImageView {
    /**
     * Only four of SimpleCropView's crop modes; the library also has FIT_IMAGE and fixed ratios
     * such as RATIO_4_3.
     */
    public enum CropMode { FREE, SQUARE, CUSTOM, CIRCLE }

    /** Crop-area change listener (a = the crop area changed). */
    public interface b_2 { void a(); }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Bitmap bitmap;
    private final RectF crop = new RectF();
    private CropMode mode = CropMode.FREE;
    private int ratioX = 1, ratioY = 1;
    private b_2 listener;
    private int dragCorner = -2;
    private float lastX, lastY;

    public CropImageView(Context context) { this(context, null); }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setCropAreaChangeListener(b_2 listener) { this.listener = listener; }

    @Override public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        this.mode = mode;
        resetFrame();
    }

    public void setCustomRatio(int x, int y) {
        ratioX = Math.max(1, x);
        ratioY = Math.max(1, y);
        setCropMode(CropMode.CUSTOM);
    }

    /** The crop area in bitmap pixels. */
    public RectF getCropRect() { return new RectF(crop); }

    public void setCropRect(RectF rect) {
        if (bitmap == null || rect == null || rect.left < 0 || rect.width() <= 0 || rect.height() <= 0) return;
        crop.set(rect);
        clamp();
        changed();
    }

    /** The crop area in view pixels. */
    public RectF getFrameRect() {
        float s = scale();
        return new RectF(offX(s) + crop.left * s, offY(s) + crop.top * s, offX(s) + crop.right * s, offY(s) + crop.bottom * s);
    }

    public void setFrameRect(RectF rect) {
        float s = scale();
        if (s <= 0 || rect == null || rect.left < 0 || rect.width() <= 0 || rect.height() <= 0) return;
        setCropRect(new RectF((rect.left - offX(s)) / s, (rect.top - offY(s)) / s, (rect.right - offX(s)) / s, (rect.bottom - offY(s)) / s));
    }

    /** The crop area cut out of the image; in CIRCLE mode the corners outside the circle are transparent. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        int x = Math.round(crop.left), y = Math.round(crop.top);
        int w = Math.max(1, Math.min(Math.round(crop.width()), bitmap.getWidth() - x));
        int h = Math.max(1, Math.min(Math.round(crop.height()), bitmap.getHeight() - y));
        Bitmap cut = Bitmap.createBitmap(bitmap, x, y, w, h);
        if (mode != CropMode.CIRCLE) return cut;
        Bitmap round = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        Path path = new Path();
        path.addOval(new RectF(0, 0, w, h), Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(cut, 0, 0, null);
        return round;
    }

    private float ratio() {
        return mode == CropMode.FREE ? 0 : mode == CropMode.CUSTOM ? ratioX / (float) ratioY : 1;
    }

    private void resetFrame() {
        if (bitmap == null) return;
        float bw = bitmap.getWidth(), bh = bitmap.getHeight(), r = ratio();
        float w = bw, h = bh;
        if (r > 0) {
            if (bw / bh > r) w = bh * r; else h = bw / r;
        }
        crop.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
        changed();
    }

    private void clamp() {
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        crop.set(Math.max(0, crop.left), Math.max(0, crop.top), Math.min(bw, crop.right), Math.min(bh, crop.bottom));
    }

    private void changed() {
        invalidate();
        if (listener != null) listener.a();
    }

    private float scale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return 0;
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private float offX(float s) { return bitmap == null ? 0 : (getWidth() - bitmap.getWidth() * s) / 2; }

    private float offY(float s) { return bitmap == null ? 0 : (getHeight() - bitmap.getHeight() * s) / 2; }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scale() <= 0) return;
        RectF frame = getFrameRect();
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mode == CropMode.CIRCLE) outside.addOval(frame, Path.Direction.CW); else outside.addRect(frame, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawPath(outside, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(i % 2 == 0 ? frame.left : frame.right, i < 2 ? frame.top : frame.bottom, 7 * density, paint);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        float s = scale();
        if (s <= 0) return false;
        float x = (event.getX() - offX(s)) / s, y = (event.getY() - offY(s)) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = -2;
                float slop = 24 * density / s;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - (i % 2 == 0 ? crop.left : crop.right)) < slop && Math.abs(y - (i < 2 ? crop.top : crop.bottom)) < slop) dragCorner = i;
                }
                if (dragCorner == -2 && crop.contains(x, y)) dragCorner = -1;
                if (dragCorner == -2) return false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner == -1) {
                    float dx = Math.max(-crop.left, Math.min(x - lastX, bitmap.getWidth() - crop.right));
                    float dy = Math.max(-crop.top, Math.min(y - lastY, bitmap.getHeight() - crop.bottom));
                    crop.offset(dx, dy);
                } else {
                    resize(x, y, 32 * density / s);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changed();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Moves the dragged corner to (x, y), keeping the opposite corner, the minimum size and the ratio. */
    private void resize(float x, float y, float min) {
        boolean left = dragCorner % 2 == 0, top = dragCorner < 2;
        float ax = left ? crop.right : crop.left, ay = top ? crop.bottom : crop.top;
        float w = Math.max(min, Math.min(left ? ax - x : x - ax, left ? ax : bitmap.getWidth() - ax));
        float h = Math.max(min, Math.min(top ? ay - y : y - ay, top ? ay : bitmap.getHeight() - ay));
        float r = ratio();
        if (r > 0) {
            if (w / h > r) w = h * r; else h = w / r;
        }
        crop.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
        clamp();
    }
}
