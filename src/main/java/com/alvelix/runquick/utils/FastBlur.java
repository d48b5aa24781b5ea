/*
 * FastBlur blurs a bitmap with a separable box filter. blur copies the pixels into one int array,
 * blurLines averages along rows and then along columns in that same array, and the result is
 * written back to the bitmap.
 */
package com.alvelix.runquick.utils;

import android.graphics.Bitmap;

public class FastBlur {
	/**
	 * 模糊图片: a box blur of the given radius, run across the rows and then down the columns.
	 * With canReuseInBitmap the source (which must be mutable) is blurred in place; otherwise a copy
	 * is. A radius below 1 returns the bitmap unchanged.
	 */
	public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		// The copy is made before the radius check, so with reuse off a radius below 1 still
		// returns a new bitmap, not the source.
		Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		// In the first pass each line is a row of w pixels, with pixels 1 apart and rows w apart.
		// The second pass swaps this to columns of h pixels, w apart, so it blurs what the first
		// pass wrote.
		blurLines(pix, w, h, radius, 1, w);
		blurLines(pix, h, w, radius, w, 1);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Averages every pixel of each line with its radius neighbours on both sides, repeating the edge
	 * pixel past the ends. Pixel i of line l sits at l * lineStep + i * step.
	 */
	private static void blurLines(int[] pix, int len, int lines, int radius, int step, int lineStep) {
		// Each line is copied out first because the averages are written back into pix while later
		// pixels on the same line still need their unblurred neighbours.
		int[] line = new int[len];
		int n = 2 * radius + 1;
		for (int l = 0; l < lines; l++) {
			for (int i = 0; i < len; i++) {
				line[i] = pix[l * lineStep + i * step];
			}
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0;
				for (int k = i - radius; k <= i + radius; k++) {
					// Clamping repeats the edge pixel. For example, with radius 2 at i = 0, k runs
					// from -2 to 2 and reads line[0] three times, then line[1] and line[2].
					int p = line[Math.min(len - 1, Math.max(0, k))];
					a += p >>> 24;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
				}
				// Each channel sum is divided by n = 2 * radius + 1 with integer truncation. Alpha
				// was summed using >>> so that 255 stays positive.
				pix[l * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
