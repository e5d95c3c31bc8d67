/*
 * A TitleItem under another name, with the same text, font and padding.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class InfoItem extends TitleItem {
	public InfoItem(String text, Font font, int padding) {
		super(text, font, padding);
	}
}
