package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The MIDlet: loads the player's profile from the game server and starts the canvas at the menu. */
public final class main extends MIDlet {
	public static main instance;
	/** The art loader: Utils.loadImage. */
	public static final Utils resources= new Utils();
	public MainCanvas canvas;

	protected final void startApp() {
		if (canvas == null) {
			instance= this;
			App.avatarPath= getAppProperty("Avatar");
			App.profile= App.loadProfile();
			canvas= new MainCanvas();
			Display.getDisplay(this).setCurrent(canvas);
			new Thread(canvas).start();
		}
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}
}
