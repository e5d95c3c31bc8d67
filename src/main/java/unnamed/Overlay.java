/*
 * showMessage sets text and until. MainCanvas paints the bar last on every screen except the story
 * screen. The bar is the font height plus 8 pixels tall, at the canvas bottom, with the text
 * centred and 4 pixels down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Paints the App.showMessage text above the screen for two seconds. */
public final class Overlay {
	static String text;
	static long until;

	public static void paint(Graphics g) {
		if (System.currentTimeMillis() < until) {
			int w= main.instance.canvas.getWidth(), h= Fonts.normal.getHeight() + 8;
			int y= main.instance.canvas.getHeight() - h;
			g.setColor(0x333333);
			g.fillRect(0, y, w, h);
			g.setColor(0xffffff);
			g.setFont(Fonts.normal);
			g.drawString(text, w / 2, y + 4, Graphics.TOP | Graphics.HCENTER);
		}
	}
}
