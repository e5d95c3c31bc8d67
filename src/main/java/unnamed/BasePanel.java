/*
 * Shows an optional icon inset 4 pixels at the top left, with a form laid out to its right.
 * onUpdate returns to the menu state on 98 and exits on 99.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** An icon with a form right of it. Back goes to the menu, the left soft key exits. */
public class BasePanel extends Screen {
	Image icon;
	TextForm form;

	public BasePanel(int width, int height) {
		this.width= width;
		this.height= height;
	}

	public final void setIcon(Image icon) {
		this.icon= icon;
	}

	public final void setForm(TextForm form) {
		this.form= form;
		// The form's place depends on the icon, so setIcon must come first. For example, a
		// 24-pixel icon gives w=28, which puts the form at x+32 and makes it width-36 wide.
		int w= icon == null ? 0 : icon.getWidth() + 4;
		form.setBounds(x + 4 + w, y + 4, width - 8 - w, form.height);
	}

	public final void fillBackground(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(x, y, width, height);
	}

	public void paint(Graphics g) {
		if (icon != null) {
			g.drawImage(icon, x + 4, y + 4, Graphics.TOP | Graphics.LEFT);
		}
		// setForm must have run before the first paint.
		form.paint(g);
	}

	public void onUpdate() {
		if (engine.base.Core.action == 98) {
			App.screens.state= 1;
		} else if (engine.base.Core.action == 99) {
			App.exit();
		}
	}
}
