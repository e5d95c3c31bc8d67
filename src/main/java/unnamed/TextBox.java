package unnamed;

import javax.microedition.lcdui.Graphics;

/** A frame with its text wrapped inside; the phone's editor fills it. */
public final class TextBox extends Item {
	public TextBox(int width, int height) {
		super("");
		this.width= width;
		this.height= height;
	}

	public final void setText(String text) {
		this.text= text;
	}

	public final void paint(Graphics g) {
		g.setColor(0);
		g.drawRect(x, y, width - 1, height - 1);
		g.setFont(font);
		TextUtil.draw(g, TextUtil.wrap(font, text, width - 4), x + 2, y + 2);
	}
}
