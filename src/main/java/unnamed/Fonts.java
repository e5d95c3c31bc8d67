/*
 * Shared fonts: the default for text, small bold for headers.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class Fonts {
	public static final Font normal= Font.getDefaultFont(),
		header= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
}
