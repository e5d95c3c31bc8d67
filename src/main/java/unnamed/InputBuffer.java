package unnamed;

/** The text handed to the phone's editor and back. */
public final class InputBuffer {
	public static String text;
}
