/*
 * Rebuilds the list from the server's "inbox" answer, which has one message per line with fields
 * id|sender|time|title|content. load skips blank lines. delete tells the server first, then drops
 * the message locally.
 */
package unnamed;

import java.util.Vector;

/** The player's messages, loaded from the game server. */
public final class Inbox {
	public static Message current;
	public static final Vector messages= new Vector();

	public static void load() {
		messages.removeAllElements();
		// An unreachable server gives "", which is one empty line, so the list ends up empty.
		String[] lines= TextUtil.split(App.get("inbox"), "\n");
		for (int i= 0; i < lines.length; i++) {
			if (lines[i].length() > 0) {
				String[] f= TextUtil.split(lines[i], "|");
				Message m= new Message();
				// A malformed line throws out of load and leaves the messages read so far in the
				// list.
				m.id= Integer.parseInt(f[0]);
				m.senderId= Integer.parseInt(f[1]);
				m.time= Long.parseLong(f[2]);
				m.title= f[3];
				m.content= f[4];
				messages.addElement(m);
			}
		}
	}

	public static void delete(Message message) {
		App.get("delete&id=" + message.id);
		messages.removeElement(message);
	}
}
