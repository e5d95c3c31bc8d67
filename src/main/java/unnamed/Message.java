/*
 * One inbox entry, filled by Inbox.load from one server line.
 */
package unnamed;

public final class Message {
	public int id, senderId;
	public long time;
	public String title, content;
}
