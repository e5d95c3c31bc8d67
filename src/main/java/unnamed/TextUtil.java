/*
 * split underlies the rest. wrap breaks a text at spaces through split. splitPages splits on a
 * separator and wraps each part. draw splits on "\n" and steps down one font height per line.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Splitting and wrapping of text; wrapped lines are joined by "\n". */
public final class TextUtil {
	public static String[] splitPages(Font font, String text, String separator, int width) {
		String[] pages= split(text, separator);
		for (int i= 0; i < pages.length; i++) {
			pages[i]= wrap(font, pages[i], width);
		}
		return pages;
	}

	static String[] split(String text, String separator) {
		Vector parts= new Vector();
		// Empty parts are kept, so "a||b" split on "|" gives "a", "" and "b". The separator must
		// not be empty, or indexOf keeps finding it at 0.
		for (int i; (i= text.indexOf(separator)) >= 0; text= text.substring(i + separator.length())) {
			parts.addElement(text.substring(0, i));
		}
		// The remainder is always added, so "" gives one empty part and a trailing separator gives
		// a trailing "".
		parts.addElement(text);
		String[] a= new String[parts.size()];
		parts.copyInto(a);
		return a;
	}

	/**
	 * Greedy wrapping: a word joins the line while the line still fits the width, so "ab cd ef"
	 * gives "ab cd\nef" when only "ab cd" fits.
	 */
	static String wrap(Font font, String text, int width) {
		String[] words= split(text, " ");
		String lines= "", line= "";
		for (int i= 0; i < words.length; i++) {
			String s= line.length() == 0 ? words[i] : line + " " + words[i];
			// The first word of a line is never moved, so a word wider than the width stays
			// unbroken on its own line.
			if (font.stringWidth(s) > width && line.length() > 0) {
				lines+= line + "\n";
				line= words[i];
			} else {
				line= s;
			}
		}
		return lines + line;
	}

	/** Draws the lines of text one under another in the current font. */
	static void draw(Graphics g, String text, int x, int y) {
		String[] lines= split(text, "\n");
		for (int i= 0; i < lines.length; i++) {
			// Lines are spaced by the current font's height, so the caller sets the font first.
			g.drawString(lines[i], x, y + i * g.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}
}
