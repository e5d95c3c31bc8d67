/*
 * Fills its whole area dark green, then paints as a Container.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HeaderBar extends Container {
	public final void paint(Graphics g) {
		g.setColor(0x3f760a);
		g.fillRect(x, y, width, height);
		super.paint(g);
	}
}
