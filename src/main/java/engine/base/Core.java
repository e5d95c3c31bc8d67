package engine.base;

/** The engine's shared state: the status line and the action of this update. */
public final class Core {
	public static String status;
	public static int action;
}
