/*
 * Draws the view's normal content into an offscreen bitmap the size of the view, cuts transparent
 * rounded corners into that bitmap for each corner flagged '1' in a four-character mask, and
 * copies the result onto the real canvas. The mask and radius come from styled attributes or from
 * the second constructor. The paints are built once per instance and reused on every draw. The
 * offscreen bitmap and canvas are kept between draws and rebuilt only when the view's size
 * changes.
 */
package com.selrimex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alvelix.runquick.R;

public class RoundAngleImageView extends ImageView {
    /**
     * An image view that can cut selected corners of its source image into
     * rounded corners. The masked corner areas are cleared to transparent.
     */

    private float cornerRadius = 6; // radius of rounded corner, in pixels
    /**
     * draw reads charAt(0) through charAt(3), so the mask needs at least four characters; any
     * character other than '1' leaves that corner square.
     */
    private String cornerMask = "0000";
    /*
     * One flag per corner, '1' rounds the corner, by index:
     *
     *            0     1
     *
     *            2     3
     */
    private Paint cornerPaint;
    private Paint bitmapPaint;
    /**
     * Package-visible and kept between frames, so each draw reuses it instead of allocating a new
     * bitmap.
     */
    Bitmap offscreenBitmap;
    Canvas offscreenCanvas;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CornerImageView);
        String mask = a.getString(R.styleable.CornerImageView_cornerMask);
        if (mask != null) {
            cornerMask = mask;
        }
        // getDimension converts the attribute's unit to pixels; without the attribute the radius
        // is 6 raw pixels.
        cornerRadius = a.getDimension(R.styleable.CornerImageView_cornerRadius, 6);
        a.recycle();

        initPaints();
    }

    public RoundAngleImageView(Context context, String cornerMask) {
        super(context);
        // Only the mask is set here, so the radius stays at its 6-pixel default.
        this.cornerMask = cornerMask;

        initPaints();
    }

    private void initPaints() {
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // With DST_OUT, each pixel under the path keeps the image only where this paint is
        // transparent, so the opaque white path erases the image there and leaves transparency;
        // the colour itself never shows.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // A null xfermode means ordinary source-over drawing, so the transparent corners of the
        // offscreen bitmap let the window's content show through.
        bitmapPaint.setXfermode(null);
    }

    /**
     * The closed shape runs from (0,r) to the corner and on to (r,0), then arcs back to (0,r) on
     * the circle centred at (r,r), sweeping from the top point to the left point. With r = 6 it
     * covers the 6x6 corner square minus the quarter disc.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path;
        path = new Path();
        path.moveTo(0, cornerRadius);
        path.lineTo(0, 0);
        path.lineTo(cornerRadius, 0);
        path.arcTo(new RectF(0, 0, 2 * cornerRadius, 2 * cornerRadius), -90,
                -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * Same shape for the lower left: the arc on the circle centred at (r, height - r) runs from
     * its bottom point (r, height) to its left point (0, height - r).
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path;
        path = new Path();
        path.moveTo(0, getHeight() - cornerRadius);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadius, getHeight());
        path.arcTo(new RectF(0, getHeight() - 2 * cornerRadius, 0
                + (2 * cornerRadius), getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The arc on the circle centred at (width - r, height - r) runs from its right point (width,
     * height - r) to its bottom point (width - r, height), which closes the lower right piece.
     */
    private void drawBottomRightCorner(Canvas canvas) {
        Path path;
        path = new Path();
        path.moveTo(getWidth() - cornerRadius, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadius);
        path.arcTo(new RectF(getWidth() - 2 * cornerRadius, getHeight() - 2
                * cornerRadius, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The arc on the circle centred at (width - r, r) runs from its top point (width - r, 0) to
     * its right point (width, r), which closes the upper right piece.
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path path;
        path = new Path();
        path.moveTo(getWidth(), cornerRadius);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerRadius, 0);
        path.arcTo(new RectF(getWidth() - 2 * cornerRadius, 0, getWidth(),
                0 + (2 * cornerRadius)), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    @Override
    public void draw(Canvas canvas) {

        // Created on the first draw and again whenever the view's size changes. createBitmap throws
        // if the width or height is 0.
        if (offscreenBitmap == null || offscreenCanvas == null
                || offscreenBitmap.getWidth() != getWidth() || offscreenBitmap.getHeight() != getHeight()) {
            offscreenBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                    Bitmap.Config.ARGB_4444);
            offscreenCanvas = new Canvas(offscreenBitmap);
        }

        // The view is drawn offscreen first so DST_OUT clears only the image's pixels, not what is
        // already on the window canvas. The last frame is cleared first, so none of it shows through.
        offscreenBitmap.eraseColor(Color.TRANSPARENT);
        super.draw(offscreenCanvas);

        // Each corner only removes pixels, so the order of these four checks does not change the
        // result.
        if (cornerMask.charAt(0) == '1') {
            drawTopLeftCorner(offscreenCanvas);
        }
        if (cornerMask.charAt(1) == '1') {
            drawTopRightCorner(offscreenCanvas);
        }
        if (cornerMask.charAt(2) == '1') {
            drawBottomLeftCorner(offscreenCanvas);
        }
        if (cornerMask.charAt(3) == '1') {
            drawBottomRightCorner(offscreenCanvas);
        }

        // Drawn at the origin because the bitmap matches the view's own width and height.
        canvas.drawBitmap(offscreenBitmap, 0, 0, bitmapPaint);

    }

}
