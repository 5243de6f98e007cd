/*
 * Cuts an image into a grid of pieces and animates them flying out from, or back in to, the center
 * of a bounding rectangle while each piece rotates and fades. create fills one parameter row per
 * piece. paint and getBounds both place the pieces from that row and the progress with the same
 * formula, so the two must change together.
 */
package app.canvas;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.Random;

final class ImageShatterEffect implements Effect
{
	/**
	 * Column indexes into a params row. create needs the offset pair at 0 and 1 and the direction
	 * pair at 2 and 3.
	 */
	private static final int OFFSET_X = 0;

	private static final int OFFSET_Y = 1;

	private static final int DIRECTION_X = 2;

	private static final int DIRECTION_Y = 3;

	private static final int FADE_START = 4;

	private static final Random RANDOM = new Random();

	private final Rectangle bounds;

	private final BufferedImage[] images;

	private final double[][] params;

	private final boolean reversed;

	private double progress;

	ImageShatterEffect(final Rectangle bounds, final BufferedImage[] images, final double[][] params, final boolean reversed)
	{
		this.bounds = bounds;
		this.images = images;
		this.params = params;
		this.reversed = reversed;
		this.progress = 0.0;
	}

	public double getProgress()
	{
		return this.progress;
	}

	public void setProgress(final double progress)
	{
		this.progress = progress;
	}

	public void paint(final Graphics2D gfx)
	{
		int xpos, ypos;
		final double centerx = this.bounds.getCenterX();
		final double centery = this.bounds.getCenterY();
		// Travel scale from 0 to 55, run backwards when reversed. Forward progress 0.2 gives 11,
		// so a piece with direction -5 and offset -40 lands at centerx - 95.
		final double offs = ((this.reversed) ? (1.0 - this.progress) : this.progress) * 55.0;
		for (int i = 0; i < this.images.length; i++) {
			xpos = (int) (centerx + (offs * this.params[i][ImageShatterEffect.DIRECTION_X] + this.params[i][ImageShatterEffect.OFFSET_X]));
			ypos = (int) (centery + (offs * this.params[i][ImageShatterEffect.DIRECTION_Y] + this.params[i][ImageShatterEffect.OFFSET_Y]));
			// Saved and restored for each piece so its rotation and alpha never carry over to the
			// next piece.
			final AffineTransform oldxform = gfx.getTransform();
			gfx.rotate(0.035 * offs, xpos + this.images[i].getWidth() * 0.5, ypos + this.images[i].getHeight() * 0.5);
			final Composite oldcomp = gfx.getComposite();
			if (!this.reversed) {
				if (this.progress >= this.params[i][ImageShatterEffect.FADE_START]) {
					// Alpha falls from 1 at the fade start to 0 at progress 1: a fade start of
					// 0.75 and progress 0.875 give 0.125 / 0.25 = 0.5. AlphaComposite rejects
					// values outside [0, 1], so progress must not exceed 1.
					gfx.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) ((this.params[i][ImageShatterEffect.FADE_START] < 1.0) ? ((1.0 - this.progress) / (1.0 - this.params[i][ImageShatterEffect.FADE_START])) : 0.0)));
				}
			} else if (this.progress <= this.params[i][ImageShatterEffect.FADE_START]) {
				// Alpha rises from 0 to 1 as progress reaches the fade start, e.g. 0.1 / 0.4 =
				// 0.25.
				gfx.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) ((this.params[i][ImageShatterEffect.FADE_START] > 0.0) ? (this.progress / this.params[i][ImageShatterEffect.FADE_START]) : 1.0)));
			}
			gfx.drawImage(this.images[i], xpos, ypos, null);
			gfx.setComposite(oldcomp);
			gfx.setTransform(oldxform);
		}
	}

	public Rectangle getBounds()
	{
		int xpos, ypos;
		// Starts as an empty rectangle at (0, 0), so the result always spans the origin as well as
		// the pieces.
		final Rectangle union = new Rectangle();
		final double centerx = this.bounds.getCenterX();
		final double centery = this.bounds.getCenterY();
		final double offs = ((this.reversed) ? (1.0 - this.progress) : this.progress) * 55.0;
		for (int i = 0; i < this.images.length; i++) {
			xpos = (int) (centerx + (offs * this.params[i][ImageShatterEffect.DIRECTION_X] + this.params[i][ImageShatterEffect.OFFSET_X])) + 10;
			ypos = (int) (centery + (offs * this.params[i][ImageShatterEffect.DIRECTION_Y] + this.params[i][ImageShatterEffect.OFFSET_Y])) + 10;
			// Moving the left or top edge grows the size by the same amount: x 0, width 30 and
			// xpos -20 give x -20 and width 50.
			if (xpos < union.x) {
				union.width += union.x - xpos;
				union.x = xpos;
			}
			if (ypos < union.y) {
				union.height += union.y - ypos;
				union.y = ypos;
			}
			xpos += this.images[i].getWidth();
			if (xpos > union.x + union.width) {
				union.width += xpos - union.x - union.width;
			}
			ypos += this.images[i].getHeight();
			if (ypos > union.y + union.height) {
				union.height += ypos - union.y - union.height;
			}
		}
		return union;
	}

	static ImageShatterEffect create(final ImageSource image, final Rectangle bounds, int size, final boolean reversed)
	{
		int over_x, over_y, side_x, side_y;
		int xpos, ypos;
		// Needs size of at least 1 and a non-empty image, or the halving reaches 0 and the
		// division throws ArithmeticException.
		final int image_w = image.getWidth();
		final int image_h = image.getHeight();
		// halve the grid size until every cell is at least one pixel wide and high
		while ((0 == image_w / size) || (0 == image_h / size)) {
			size /= 2;
		}
		// The first over columns and rows get one extra pixel so the pieces tile the image
		// exactly: width 10 and size 4 give widths 3, 3, 2, 2.
		over_x = image_w % size;
		side_x = image_w / size;
		over_y = image_h % size;
		side_y = image_h / size;
		xpos = 0;
		ypos = 0;
		final BufferedImage[] images = new BufferedImage[size * size];
		final double[][] params = new double[images.length][5];
		final BufferedImage src = ImageSource.toImage(image);
		for (int y = 0; y < size; y++) {
			final int piece_h = (y < over_y) ? side_y + 1 : side_y;
			for (int x = 0; x < size; x++) {
				final int piece_w = (x < over_x) ? side_x + 1 : side_x;
				images[y * size + x] = src.getSubimage(xpos, ypos, piece_w, piece_h);
				final int idx = y * size + x;
				// At offs 0, paint then draws each piece at bounds.x plus its column start, which
				// reassembles the image at the corner of the bounds.
				params[idx][ImageShatterEffect.OFFSET_X] = xpos - bounds.width * 0.5;
				params[idx][ImageShatterEffect.OFFSET_Y] = ypos - bounds.height * 0.5;
				for (int w = 0; w < 2; w++) {
					// The direction slot gets a random fraction of the offset, so outer pieces
					// travel farther: an offset of -40 gives a direction in (-40, 0].
					params[idx][w + ImageShatterEffect.DIRECTION_X] = ImageShatterEffect.RANDOM.nextDouble() * params[idx][w];
					// a piece at the center gets a random direction instead of none
					if (0.0 == params[idx][w]) {
						params[idx][w + ImageShatterEffect.DIRECTION_X] = ((ImageShatterEffect.RANDOM.nextBoolean()) ? 1.0 : -1.0);
					}
				}
				// Fade start falls in [0, 0.5). Forward pieces flip it to (0.5, 1] so they fade
				// late, and reversed pieces finish fading in within the first half.
				params[idx][ImageShatterEffect.FADE_START] = ImageShatterEffect.RANDOM.nextDouble() * 0.5;
				if (!reversed) {
					params[idx][ImageShatterEffect.FADE_START] = 1.0 - params[idx][ImageShatterEffect.FADE_START];
				}
				xpos += piece_w;
			}
			xpos = 0;
			ypos += piece_h;
		}
		return new ImageShatterEffect(bounds, images, params, reversed);
	}

	static double hypot(final double x, final double y)
	{
		return Math.sqrt(x * x + y * y);
	}
}
