/*
 * One shared medium-size plain system font.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class GameFonts {
	public static final Font story= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
}
