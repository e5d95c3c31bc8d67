/*
 * Starts stubs/GameServer.java as a separate process and waits until port 8765 accepts a
 * connection. It then launches the MIDlet in MicroEmulator with app.jad's properties and waits for
 * the canvas. Tests press keys through the canvas and poll canvas.current for the expected screen.
 * All state is static and shared across tests that may run in any order, so each test returns to
 * the menu and restores anything it changes.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.net.Socket;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Starts the game server's stand-in and the MIDlet in MicroEmulator, then plays each job by keys. */
public class GameTest {
	static Process server;
	static MainCanvas canvas;

	@BeforeClass
	public static void start() throws Exception {
		// The relative path requires running from the project root; java runs the single source
		// file directly.
		server= new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/GameServer.java").inheritIO().start();
		for (boolean up= false; !up; Thread.sleep(200)) {
			try {
				// Retries every 200 ms until the server accepts a connection.
				new Socket("localhost", 8765).close();
				up= true;
			} catch (Exception e) {
			}
		}
		System.setProperty("java.awt.headless", "true");
		// app.jad supplies the Server and Avatar properties that App reads.
		org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--propertiesjad", "app.jad", "unnamed.main"});
		// startApp sets instance and canvas on the emulator's thread, so the test waits for both.
		while (main.instance == null || main.instance.canvas == null) {
			Thread.sleep(50);
		}
		canvas= main.instance.canvas;
	}

	@AfterClass
	public static void stop() {
		server.destroy();
	}

	static void press(int... keys) throws Exception {
		for (int k : keys) {
			canvas.keyPressed(k);
			// 200 ms covers four 50 ms ticks, so each key is consumed before the next overwrites
			// it.
			Thread.sleep(200);
		}
	}

	static <T> T at(Class<T> type) throws Exception {
		// Polls for up to 60 times 50 ms, three seconds, before the assertion fails.
		for (int i= 0; i < 60 && !type.isInstance(canvas.current); i++) {
			Thread.sleep(50);
		}
		assertTrue(type + " expected", type.isInstance(canvas.current));
		return type.cast(canvas.current);
	}

	/** Goes to the menu and opens its item. */
	static void open(int item) throws Exception {
		// A dialog left open would take the menu's input.
		App.dialogs[1]= null;
		// If the menu is already current, it is not rebuilt, so its selection is reset directly.
		App.screens.state= 1;
		((Container) field(at(MenuScreen.class), "list")).select(0);
		// Relies on each -2 moving the menu selection one down and -5 firing it.
		for (int i= 0; i < item; i++) {
			press(-2);
		}
		press(-5);
	}

	/** Opens the phone's editor from the compose screen's text box, checks its title and answers OK with text. */
	static void edit(String title, String text) throws Exception {
		press(-5);
		// The editor is shown through Display, not the canvas, so it is fetched from there.
		TextInput editor= (TextInput) Display.getDisplay(main.instance).getCurrent();
		assertEquals(title, editor.getTitle());
		editor.setString(text);
		// Runs on the test thread, as the phone's OK would.
		editor.commandAction(TextInput.OK, editor);
	}

	static void clearInbox() {
		Inbox.load();
		// delete also removes locally, so the loop ends once the server's list is empty.
		while (!Inbox.messages.isEmpty()) {
			Inbox.delete((Message) Inbox.messages.firstElement());
		}
	}

	static Object field(Object o, String name) throws Exception {
		// Finds only fields declared on the object's own class, which is how private ones such as
		// list and phase are reached.
		Field f= o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void startsAtTheMenuWithTheProfileFromTheServer() throws Exception {
		at(MenuScreen.class);
		// The name comes from the profile that the server returned at startup.
		assertEquals("Игрок", App.profile.nickname);
	}

	@Test
	public void profileShowsTheLoadedOrTheDefaultProfile() throws Exception {
		open(5);
		ProfileScreen p= at(ProfileScreen.class);
		assertSame(App.profile, p.profile);
		Item nick= (Item) p.form.items.elementAt(0), edit= (Item) p.form.items.elementAt(1);
		assertEquals("Игрок", nick.text);
		assertEquals("(Изм.)", edit.text);
		// The edit link sits on the nickname's row, directly after it with no gap.
		assertEquals(nick.y, edit.y);
		assertEquals(nick.x + nick.width, edit.x);
		assertEquals(24, p.icon.getWidth()); // app.jad's Avatar, /res/head_s.png
		press(-7);
		UserInfo loaded= App.profile;
		// Clearing the profile and pointing the avatar at a missing file forces the defaults.
		App.profile= null;
		App.avatarPath= "/res/none.png";
		open(5);
		p= at(ProfileScreen.class);
		assertEquals("Подарок на Рождество", p.profile.nickname);
		assertEquals(48, p.icon.getWidth()); // the bundled head
		press(-7);
		open(7);
		assertEquals("Профиль не загружен", Overlay.text);
		// Restores both, because later tests rely on the loaded profile and avatar.
		App.profile= loaded;
		App.avatarPath= "/res/head_s.png";
		at(MenuScreen.class);
	}

	@Test
	public void writeSendsTheEditorTextToTheRecipient() throws Exception {
		clearInbox();
		open(7);
		MessageComposeScreen s= at(MessageComposeScreen.class);
		// The first item joins its parts with no spaces.
		assertEquals("Вы хотитеИгрокЛекция:", ((Item) s.items.elementAt(0)).text);
		edit("Написать", "Привет, мир!");
		assertEquals("Привет, мир!", s.messageBox.text);
		// -2 moves to the next item and -5 fires it, sending the message.
		press(-2, -5);
		at(MenuScreen.class);
		Inbox.load();
		// The recipient is the player's own profile, so the message lands in the same inbox.
		assertEquals("Привет, мир!", ((Message) Inbox.messages.firstElement()).content);
	}

	@Test
	public void blankOrSpecialTextIsRefusedAndClearEmptiesTheBox() throws Exception {
		clearInbox();
		open(7);
		MessageComposeScreen s= at(MessageComposeScreen.class);
		// Set directly on the box, bypassing the editor.
		s.messageBox.setText("  ");
		press(-2, -5);
		assertEquals("Не может быть пустым!", Overlay.text);
		s.messageBox.setText("a|b");
		press(-5);
		assertEquals("Содержит специальные символы", Overlay.text);
		// Cleared so the next assertion proves the overlay was set again.
		Overlay.text= null;
		s.messageBox.setText("a\nb");
		press(-5);
		assertEquals("Содержит специальные символы", Overlay.text);
		// Moves one item further and fires; the assertions show this empties the box and stays on
		// the compose screen.
		press(-4, -5);
		assertEquals("", s.messageBox.text);
		assertSame(s, canvas.current);
		Inbox.load();
		// None of the refused texts reached the server.
		assertTrue(Inbox.messages.isEmpty());
		press(-7);
		at(MenuScreen.class);
	}

	@Test
	public void statusBecomesTheMood() throws Exception {
		open(8);
		at(MessageComposeScreen.class);
		edit("Статус", "Весело");
		press(-2, -5);
		at(MenuScreen.class);
		// Reads a fresh profile from the server rather than App.profile.
		assertEquals("Весело", App.loadProfile().mood);
	}

	@Test
	public void inboxShowsTheFirstMessageAndReplyGoesToItsSender() throws Exception {
		clearInbox();
		// Sent to id 1, the player's own id from the server. Encoded, because sendMessage puts the
		// text into the query as given.
		App.sendMessage(1, Utils.encode("Здравствуй"));
		open(6);
		MessageViewScreen v= at(MessageViewScreen.class);
		Message m= MessageViewScreen.message;
		assertSame(Inbox.current, m);
		assertEquals("Здравствуй", m.content);
		Container header= (Container) v.items.elementAt(0);
		assertEquals("Время:" + Utils.formatTime(m.time), ((Item) header.items.elementAt(1)).text);
		press(-5);
		at(MessageComposeScreen.class);
		edit("Ответ", "Спасибо");
		press(-2, -5);
		// A reply returns to the message view, not the menu.
		at(MessageViewScreen.class);
		Inbox.load();
		// The reply goes to the sender, who is the player, so it appears last in the same inbox.
		assertEquals("Спасибо", ((Message) Inbox.messages.lastElement()).content);
		press(-7);
		at(MenuScreen.class);
	}

	@Test
	public void emptyInboxSaysSo() throws Exception {
		clearInbox();
		open(6);
		// The menu stays, with only the overlay text shown.
		assertEquals("Нет сообщений", Overlay.text);
		at(MenuScreen.class);
	}

	@Test
	public void deleteAsksAndOnlyDaDeletes() throws Exception {
		clearInbox();
		App.sendMessage(1, "x");
		open(6);
		MessageViewScreen v= at(MessageViewScreen.class);
		press(-4, -5);
		assertNotNull(App.dialogs[1]);
		// Back answers Нет and closes the dialog. The two -5 presses open it again and answer with
		// its default choice, which leaves the message in place.
		press(-7, -5, -5);
		assertNull(App.dialogs[1]);
		assertSame(v, canvas.current);
		assertEquals(1, Inbox.messages.size());
		// -3 moves the choice to Да before the final -5, which deletes the message and returns to
		// the menu.
		press(-5, -3, -5);
		at(MenuScreen.class);
		assertTrue(Inbox.messages.isEmpty());
		Inbox.load();
		// The server's list is empty too, not just the local one.
		assertTrue(Inbox.messages.isEmpty());
	}

	@Test
	public void storyScrollIsSkippedToTheStageAndBack() throws Exception {
		open(0);
		at(StoryScreen.class);
		press(-7);
		StageScreen s= at(StageScreen.class);
		assertEquals("Этап " + GameData.stage, ((Item) s.items.elementAt(0)).text);
		press(-7);
		at(MenuScreen.class);
	}

	/**
	 * Bounded because each phase wait polls with no limit of its own.
	 */
	@Test(timeout= 20000)
	public void storyPagesFadeInAndOutOnKeys() throws Exception {
		open(1);
		StoryScreen s= at(StoryScreen.class);
		assertEquals(3, ((String[]) field(s, "pages")).length);
		press(-7); // during the fade-in: ignored
		for (int page= 0; page < 3; page++) {
			while ((Integer) field(s, "phase") != 1) {
				Thread.sleep(50);
			}
			assertEquals(page, field(s, "pageIndex"));
			Image image= Image.createImage(240, 320);
			s.paint(image.getGraphics());
			int[] rgb= new int[210 * 20];
			// Reads a 210 by 20 pixel block at (15, 60) of a 240 by 320 offscreen image.
			image.getRGB(rgb, 0, 210, 15, 60, 210, 20);
			int max= 0;
			for (int i= 0; i < rgb.length; i++) {
				// Only the lowest byte of each pixel is compared.
				max= Math.max(max, rgb[i] & 0xff);
			}
			assertEquals(255, max); // the page shows in white once faded in
			press(-7);
		}
		// After the third page the story moves on to the stage.
		at(StageScreen.class);
		press(-7);
		at(MenuScreen.class);
	}

	@Test
	public void endScreenGoesBackToTheMenu() throws Exception {
		open(3);
		StoryScreen s= at(StoryScreen.class);
		// Menu item 3 opens the story with mode 97 + 3 = 100.
		assertEquals((byte) 100, field(s, "mode"));
		press(-7);
		at(MenuScreen.class);
	}
}
