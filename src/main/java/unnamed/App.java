/*
 * Keeps what the screens share and makes GET requests to the server named by the app property
 * Server. Every request goes through get, which appends "?act=" and the query to that address.
 * sendMessage, postStatus and loadProfile differ only in their query. A failed request yields ""
 * rather than an exception, so loadProfile turns it into a null profile.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import javax.microedition.io.Connector;

/** What the screens share, and the calls to the game server (app.jad's Server). */
public final class App {
	public static final StateMachine screens= new StateMachine();
	/**
	 * Only slot 1 is read: MainCanvas gives that dialog the tick's input instead of the screen and
	 * paints it over the screen.
	 */
	public static final ConfirmDialog[] dialogs= new ConfirmDialog[2];
	public static UserInfo profile;
	public static String avatarPath;

	public static TextInput textInput() {
		return new TextInput();
	}

	/**
	 * Overlay paints while the clock is before now + 2000 ms, so a second call replaces the text
	 * and restarts the two seconds.
	 */
	public static void showMessage(String text) {
		Overlay.text= text;
		Overlay.until= System.currentTimeMillis() + 2000;
	}

	/**
	 * The text is appended to the query as given, and the server's answer is ignored.
	 */
	public static void sendMessage(int id, String text) {
		get("send&to=" + id + "&text=" + text);
	}

	public static void postStatus(String text) {
		get("status&text=" + text);
	}

	public static void exit() {
		// Clearing canvas first ends MainCanvas's run loop, which runs only while
		// main.instance.canvas is that canvas.
		main.instance.canvas= null;
		main.instance.notifyDestroyed();
	}

	/** The server's answer to act=query, or "" when it can't be reached. */
	static String get(String query) {
		try {
			InputStream in= Connector.openInputStream(main.instance.getAppProperty("Server") + "?act=" + query);
			ByteArrayOutputStream out= new ByteArrayOutputStream();
			// Reads one byte at a time until read returns -1 at end of stream.
			for (int b; (b= in.read()) >= 0;) {
				out.write(b);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	static UserInfo loadProfile() {
		try {
			// An unreachable server gives "", which splits into one field, so f[1] throws and the
			// result is null; a non-numeric id also gives null.
			String[] f= TextUtil.split(get("profile"), "|");
			UserInfo user= new UserInfo();
			user.id= Integer.parseInt(f[0]);
			user.nickname= f[1];
			user.province= f[2];
			user.city= f[3];
			user.mood= f[4];
			return user;
		} catch (Exception e) {
			return null;
		}
	}
}
