/*
 * Stateless helpers. They check for characters the server's line format reserves, percent-encode
 * text for queries, format a time in the local calendar, and load and mirror images.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Utils {
	/** True for what the server's line format reserves: "|" and line breaks. */
	public static boolean hasSpecialChars(String text) {
		return text.indexOf('|') >= 0 || text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0;
	}

	public static String encode(String text) {
		// Each UTF-8 byte that is not an ASCII letter or digit becomes "%" and two lowercase hex
		// digits, so "a b" becomes "a%20b".
		StringBuffer b= new StringBuffer();
		try {
			byte[] bytes= text.getBytes("UTF-8");
			for (int i= 0; i < bytes.length; i++) {
				char c= (char) (bytes[i] & 0xff);
				if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9') {
					b.append(c);
				} else {
					// OR-ing 0x100 forces three hex digits, and dropping the first leaves two:
					// 0x0a gives "10a", which becomes "0a".
					b.append('%').append(Integer.toHexString(0x100 | c).substring(1));
				}
			}
		} catch (UnsupportedEncodingException e) {
		}
		return b.toString();
	}

	public static String formatTime(long time) {
		Calendar c= Calendar.getInstance();
		c.setTime(new Date(time));
		// Gives "year-MM-DD HH:mm" in the default time zone. MONTH counts from 0, hence the +1.
		return c.get(Calendar.YEAR) + "-" + two(c.get(Calendar.MONTH) + 1) + "-" + two(c.get(Calendar.DAY_OF_MONTH))
				+ " " + two(c.get(Calendar.HOUR_OF_DAY)) + ":" + two(c.get(Calendar.MINUTE));
	}

	private static String two(int n) {
		// For example, 7 becomes "07" and 12 stays "12".
		return n < 10 ? "0" + n : "" + n;
	}

	public static Image loadImage(String path) {
		try {
			// A missing or undecodable resource yields null, so callers check for it.
			return Image.createImage(path);
		} catch (Exception e) {
			return null;
		}
	}

	public static Image transformImage(Image image) {
		// Returns a new image reflected left to right at the same size.
		return Image.createImage(image, 0, 0, image.getWidth(), image.getHeight(), Sprite.TRANS_MIRROR);
	}
}
