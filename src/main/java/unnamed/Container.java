/*
 * Places each item at the moment it is added, in coordinates relative to the container and
 * measured from the previously added item, so the order of the add calls is the layout. paint
 * moves the origin to the container. When scrollable, it also shifts the content up far enough to
 * show the selected item, then outlines that item in red.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Items in rows. A TextBox or Button becomes selectable; UP/LEFT and DOWN/RIGHT move the
 * selection and FIRE hands it to the current screen's onCommand.
 */
public class Container extends Item {
	/**
	 * selectedIndex indexes selectableItems, which keeps add order, not items.
	 */
	public Vector items= new Vector(), selectableItems= new Vector();
	/**
	 * The margins are read when an item is added, so they must be set before adding; lineGap is
	 * the vertical gap for add and the horizontal gap for addInline.
	 */
	public int selectedIndex, marginX, marginY, lineGap= 4;
	public boolean focused= true, showBorder= true, scrollable;
	/**
	 * Only addRight uses this; setBounds resets it to the full width.
	 */
	private int contentWidth;

	public Container() {
		super("");
	}

	public final void setBounds(int x, int y, int width, int height) {
		this.x= x;
		this.y= y;
		this.width= contentWidth= width;
		this.height= height;
	}

	public final void setContentWidth(int width) {
		contentWidth= width;
	}

	public final void add(Item item) {
		item.x= marginX;
		// For example, if the last item is at y=10 with height 20, the next one goes at
		// 10+20+4=34.
		item.y= items.isEmpty() ? marginY : last().y + last().height + lineGap;
		put(item);
	}

	public final void addInline(Item item) {
		// At least one item must be present: Vector.lastElement throws NoSuchElementException on
		// an empty vector.
		item.x= last().x + last().width + lineGap;
		item.y= last().y;
		put(item);
	}

	public final void addRight(Item item) {
		// Right-aligns the item on the last item's row, marginX in from contentWidth.
		item.x= contentWidth - item.width - marginX;
		item.y= last().y;
		put(item);
	}

	private Item last() {
		return (Item) items.lastElement();
	}

	private void put(Item item) {
		items.addElement(item);
		// Labels stay unselectable, so movement skips them.
		if (item instanceof TextBox || item instanceof Button) {
			selectableItems.addElement(item);
		}
	}

	public final void select(int index) {
		selectedIndex= index;
	}

	public final void handleInput() {
		int a= engine.base.Core.action;
		// The index is clamped to 0..size-1. With no selectable items, neither branch moves it.
		if ((a == Canvas.UP || a == Canvas.LEFT) && selectedIndex > 0) {
			selectedIndex--;
		} else if ((a == Canvas.RIGHT || a == Canvas.DOWN) && selectedIndex < selectableItems.size() - 1) {
			selectedIndex++;
		} else if (a == Canvas.FIRE) {
			((Screen) main.instance.canvas.current).onCommand(this, a);
		}
	}

	public void paint(Graphics g) {
		// s is null when the index is out of range, for example when nothing is selectable.
		Item s= selectedIndex < selectableItems.size() ? (Item) selectableItems.elementAt(selectedIndex) : null;
		// For example, a selected item at y=200 with height 20, marginY 10 and a container height
		// of 180 gives dy=50, so everything draws 50 pixels higher.
		int dy= scrollable && s != null ? Math.max(0, s.y + s.height + marginY - height) : 0;
		if (showBorder) {
			g.setColor(0);
			g.drawRect(x, y, width - 1, height - 1);
		}
		g.translate(x, y - dy);
		for (int i= 0; i < items.size(); i++) {
			((Item) items.elementAt(i)).paint(g);
		}
		if (focused && s != null) {
			g.setColor(0xff0000);
			// The focus frame sits 2 pixels outside the item on every side.
			g.drawRect(s.x - 2, s.y - 2, s.width + 3, s.height + 3);
		}
		// Undoes the earlier translate exactly, so the caller's origin is unchanged afterwards.
		g.translate(-x, dy - y);
	}
}
