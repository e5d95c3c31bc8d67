package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** White text set in by padding on each side, for the header bar. */
public class TitleItem extends Item {
	private int padding;

	public TitleItem(String text, Font font, int padding) {
		super(0xffffff, text, font);
		this.padding= padding;
		width+= 2 * padding;
	}

	public final void paint(Graphics g) {
		g.translate(padding, 0);
		super.paint(g);
		g.translate(-padding, 0);
	}
}
