/*
 * The stage number, starting at 1, held in one static field.
 */
package unnamed;

public final class GameData {
	public static int stage= 1;
}
