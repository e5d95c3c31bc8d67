/*
 * keyPressed stores only the latest code, so two presses within one 50 ms tick count as one. Each
 * tick gives its input to exactly one receiver: the dialog in slot 1, else the story screen, else
 * the current Screen. The story screen is a single object reused for every story state.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full screen. Its own thread builds the screen for each new state, hands it the last key as
 * engine.base.Core.action (the right soft key 98, the left one 99), and repaints.
 */
public final class MainCanvas extends Canvas implements Runnable {
	public final StateMachine stateMachine= App.screens;
	/**
	 * Either the story screen or a Screen subclass; run and paint tell them apart by identity.
	 */
	Object current;
	private final StoryScreen story= new StoryScreen();
	/**
	 * shown starts at 0 while the state starts at 1, so the first tick builds the menu.
	 */
	private int shown, key;

	MainCanvas() {
		setFullScreenMode(true);
	}

	public final void run() {
		// Ends when App.exit clears main.instance.canvas.
		while (main.instance.canvas == this) {
			if (stateMachine.state != shown) {
				if (current == story) {
					// The story screen gives up its image before another screen replaces it.
					story.releaseImage();
				}
				current= build(shown= stateMachine.state);
			}
			int k= key;
			key= 0;
			// The soft keys bypass getGameAction and arrive as 98 and 99. Every other code,
			// including 0 when no key came, goes through getGameAction.
			engine.base.Core.action= k == -7 ? 98 : k == -6 ? 99 : getGameAction(k);
			ConfirmDialog dialog= App.dialogs[1];
			if (dialog != null) {
				dialog.update();
			} else if (current == story) {
				// The story screen receives the raw key code, and only when a key actually came.
				if (k != 0) {
					story.onKeyPressed(k);
				}
				story.update();
			} else {
				((Screen) current).onUpdate();
			}
			// Cleared so nothing outside this tick sees the action.
			engine.base.Core.action= 0;
			repaint();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	private Object build(int state) {
		switch (state) {
		case 1:
			return new MenuScreen();
		case 2:
			return new StageScreen(stateMachine.param);
		case 16:
			return new MessageViewScreen();
		case StateMachine.PROFILE:
			return new ProfileScreen(getWidth(), getHeight());
		case StateMachine.STORY:
			story.setMode((byte) stateMachine.param);
			return story;
		}
		// Any unlisted state, such as 9 or 42 from MenuScreen, opens the compose screen with that
		// state as its mode.
		MessageComposeScreen.mode= state;
		return new MessageComposeScreen();
	}

	protected final void paint(Graphics g) {
		// Reading current once means the identity test and the paint use the same object even if
		// run replaces it meanwhile.
		Object c= current;
		if (c == story) {
			// The story screen paints the whole canvas itself, with no white fill, dialog or
			// overlay.
			story.paint(g);
		} else if (c != null) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, getWidth(), getHeight());
			((Screen) c).paint(g);
			ConfirmDialog dialog= App.dialogs[1];
			if (dialog != null) {
				dialog.paint(g);
			}
			Overlay.paint(g);
		}
	}

	protected final void keyPressed(int keyCode) {
		key= keyCode;
	}
}
