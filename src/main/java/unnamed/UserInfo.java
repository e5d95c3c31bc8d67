/*
 * The profile fields, in the order of the server's profile line.
 */
package unnamed;

public final class UserInfo {
	public int id;
	public String nickname, province, city, mood;
}
