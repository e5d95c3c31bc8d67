/*
 * A framed text item, 8 pixels wider and 4 taller than its text. It is drawn grey while disabled,
 * and Container makes it selectable.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Button extends Item {
	public boolean enabled= true;

	public Button(String text, Font font) {
		super(0, text, font);
		width+= 8;
		height+= 4;
	}

	public final void paint(Graphics g) {
		g.setColor(enabled ? 0 : 0x999999);
		g.drawRect(x, y, width - 1, height - 1);
		g.setFont(font);
		g.drawString(text, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
	}
}
