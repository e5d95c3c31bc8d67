package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** A screen of the canvas: its area and items, and the hooks that the canvas and containers call. */
public class Screen {
	public int x, y, width, height, screenWidth;
	public Font font;
	Vector items= new Vector();

	public Screen() {
		width= screenWidth= main.instance.canvas.getWidth();
		height= main.instance.canvas.getHeight();
	}

	public void add(Item item) {
		items.addElement(item);
	}

	public void paint(Graphics g) {
		for (int i= 0; i < items.size(); i++) {
			((Item) items.elementAt(i)).paint(g);
		}
	}

	public void onUpdate() {
	}

	public void onCommand(Object sender, int command) {
	}
}
