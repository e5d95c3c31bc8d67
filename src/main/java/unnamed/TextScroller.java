/*
 * start must run before paint. It joins the "&" pages, each wrapped to the box width, into one
 * "\n" text and measures the text's height. paint draws that text in white, starting at the box
 * bottom and moving up one pixel every 40 ms, clipped to the box. isFinished turns true once the
 * last line has passed above the top.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Scrolls a text up through a box, 25 pixels a second, "&" breaking its lines. */
public final class TextScroller {
	/**
	 * One shared scroller; each start call restarts it with new text.
	 */
	public static final TextScroller instance= new TextScroller();

	private Font font;
	private String text;
	private int x, y, width, height, textHeight;
	private long start;

	public final void start(Font font, String text, int x, int y, int width, int height) {
		// For example, "A&B" gives two pages, each wrapped separately.
		String[] pages= TextUtil.splitPages(font, text, "&", width);
		this.text= pages[0];
		for (int i= 1; i < pages.length; i++) {
			this.text+= "\n" + pages[i];
		}
		// For example, 5 lines in a 20-pixel font give 100.
		textHeight= TextUtil.split(this.text, "\n").length * font.getHeight();
		this.font= font;
		this.x= x;
		this.y= y;
		this.width= width;
		this.height= height;
		start= System.currentTimeMillis();
	}

	private int offset() {
		return (int) (System.currentTimeMillis() - start) / 40;
	}

	public final void paint(Graphics g) {
		int cx= g.getClipX(), cy= g.getClipY(), cw= g.getClipWidth(), ch= g.getClipHeight();
		// The clip is intersected with the box, and the saved clip is restored afterwards.
		g.clipRect(x, y, width, height);
		g.setColor(0xffffff);
		g.setFont(font);
		// At offset 0 the first line starts at the bottom edge of the box.
		TextUtil.draw(g, text, x, y + height - offset());
		g.setClip(cx, cy, cw, ch);
	}

	public final boolean isFinished() {
		// For example, a 200-pixel box and 100 pixels of text finish after an offset of 300, which
		// is 12 seconds.
		return offset() > height + textHeight;
	}
}
