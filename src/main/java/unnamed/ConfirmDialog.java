package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Asks Да or Нет while it stands in App.dialogs: LEFT and RIGHT choose, FIRE answers, back is Нет.
 * Answering takes it out and calls owner.onCommand(dialog, 1 for Да or 0 for Нет).
 */
public final class ConfirmDialog {
	private final Screen owner;
	private String text;
	private int answer;

	public ConfirmDialog(Screen owner) {
		this.owner= owner;
	}

	public final void setText(String text) {
		this.text= text;
	}

	final void update() {
		int a= engine.base.Core.action;
		if (a == Canvas.LEFT) {
			answer= 1;
		} else if (a == Canvas.RIGHT) {
			answer= 0;
		} else if (a == Canvas.FIRE || a == 98) {
			App.dialogs[1]= null;
			owner.onCommand(this, a == Canvas.FIRE ? answer : 0);
		}
	}

	final void paint(Graphics g) {
		int h= Fonts.normal.getHeight(), y= owner.height / 2 - h, c= owner.width / 2;
		g.setColor(0xffffff);
		g.fillRect(10, y - 4, owner.width - 20, 2 * h + 8);
		g.setColor(0);
		g.drawRect(10, y - 4, owner.width - 21, 2 * h + 7);
		g.setFont(Fonts.normal);
		g.drawString(text, c, y, Graphics.TOP | Graphics.HCENTER);
		g.drawString(answer == 1 ? "[Да]  Нет" : "Да  [Нет]", c, y + h, Graphics.TOP | Graphics.HCENTER);
	}
}
