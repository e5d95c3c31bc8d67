package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** A line of text; inside a Container its place is relative to the container. */
public class Item {
	public int x, y, width, height, color;
	public Font font;
	public String text;

	public Item(String text) {
		this(0, text);
	}

	public Item(int color, String text) {
		this(color, text, Fonts.normal);
	}

	public Item(int color, String text, Font font) {
		this.color= color;
		this.text= text;
		this.font= font;
		width= font.stringWidth(text);
		height= font.getHeight();
	}

	public void paint(Graphics g) {
		g.setColor(color);
		g.setFont(font);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
