/*
 * Draws the parts of a ShapeStyle, each through its own painter, at the most recently set margins.
 * The constructor builds every painter from one shared anti-aliased fill Paint and the same style.
 * Each draw method forwards the canvas, the draw context and some or all of the stored margins to
 * its painter. Margins start at zero, so call setMargins before drawing.
 */
package app.ui.shape;

import painter.StrokePainter;
import painter.RingPainter;
import painter.DotPainter;
import painter.IconPainter;
import painter.GlowPainter;
import painter.ArcPainter;
import painter.TextPainter;
import painter.OvalPainter;
import painter.ShadowPainter;
import painter.BarPainter;

import drawing.DrawContext;
import style.ShapeStyle;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * ShapeStyle을 캔버스에 그린다.
 */
public class ShapeRenderer {
	/**
	 * All three margins start at 0 and change only through setMargins.
	 */
	private int marginStart;
	private int marginTop;
	private int marginEnd;

	private StrokePainter strokePainter;
	private RingPainter ringPainter;
	private ArcPainter arcPainter;

	private BarPainter barPainter;

	private TextPainter textPainter;
	private IconPainter iconPainter;

	private ShadowPainter shadowPainter;

	private DotPainter dotPainter;
	private OvalPainter ovalPainter;

	private GlowPainter glowPainter;

	public ShapeRenderer(ShapeStyle style) {
		// One Paint object is passed to every painter, so any change one painter makes to it is
		// seen by the painters called after it.
		final Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		strokePainter = new StrokePainter(paint, style);
		ringPainter = new RingPainter(paint, style);
		arcPainter = new ArcPainter(paint, style);
		barPainter = new BarPainter(paint, style);
		textPainter = new TextPainter(paint, style);
		iconPainter = new IconPainter(paint, style);
		shadowPainter = new ShadowPainter(paint, style);
		dotPainter = new DotPainter(paint, style);
		ovalPainter = new OvalPainter(paint, style);
		glowPainter = new GlowPainter(paint, style);
	}

	/**
	 * strokePainter로 그리지만 null 검사는 ringPainter에 대해 한다.
	 */
	public void drawBase(Canvas canvas, boolean withShadow) {
		// Takes no DrawContext and passes withShadow between marginStart and marginTop.
		if (ringPainter != null)
			strokePainter.draw(canvas, marginStart, withShadow, marginTop, marginEnd);
	}

	public void drawRing(Canvas canvas, DrawContext drawContext) {
		if (ringPainter != null)
			ringPainter.draw(canvas, drawContext, marginStart, marginTop, marginEnd);
	}

	public void drawDot(Canvas canvas, DrawContext drawContext) {
		// The dot, text, shadow and bar painters get only the top and end margins, not the start
		// margin.
		if (dotPainter != null)
			dotPainter.draw(canvas, drawContext, marginTop, marginEnd);
	}

	public void drawIcon(Canvas canvas, DrawContext drawContext) {
		if (iconPainter != null)
			iconPainter.draw(canvas, drawContext, marginStart, marginTop, marginEnd);
	}

	public void drawArc(Canvas canvas, DrawContext drawContext) {
		if (arcPainter != null)
			arcPainter.draw(canvas, drawContext, marginStart, marginTop, marginEnd);
	}

	public void drawGlow(Canvas canvas, DrawContext drawContext) {
		if (glowPainter != null)
			glowPainter.draw(canvas, drawContext, marginStart, marginTop, marginEnd);
	}

	public void drawText(Canvas canvas, DrawContext drawContext) {
		if (textPainter != null)
			textPainter.draw(canvas, drawContext, marginTop, marginEnd);
	}

	public void drawOval(Canvas canvas, DrawContext drawContext) {
		if (ovalPainter != null)
			ovalPainter.draw(canvas, drawContext, marginStart, marginTop, marginEnd);
	}

	public void drawShadow(Canvas canvas, DrawContext drawContext) {
		if (shadowPainter != null)
			shadowPainter.draw(canvas, drawContext, marginTop, marginEnd);
	}

	public void drawBar(Canvas canvas, DrawContext drawContext) {
		if (barPainter != null)
			barPainter.draw(canvas, drawContext, marginTop, marginEnd);
	}

	/**
	 * New margins apply to each draw call made afterwards; anything already drawn is not redrawn.
	 */
	public void setMargins(int marginStart, int marginTop, int marginEnd) {
		this.marginStart = marginStart;
		this.marginTop = marginTop;
		this.marginEnd = marginEnd;
	}
}
