/*
 * Wraps the phone's editor, which holds at most 200 characters of any input. open titles it by
 * kind, fills it from InputBuffer and shows it. OK copies the text back into InputBuffer and the
 * compose screen's box, and either command returns the display to the canvas.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/** The phone's own editor: OK puts its text into the compose screen's messageBox. */
public final class TextInput extends javax.microedition.lcdui.TextBox implements CommandListener {
	/**
	 * One shared command, so commandAction recognises OK by identity; the tests pass this same
	 * object.
	 */
	static final Command OK= new Command("OK", Command.OK, 1);

	TextInput() {
		super("", "", 200, TextField.ANY);
		addCommand(OK);
		addCommand(new Command("Отмена", Command.CANCEL, 1));
		setCommandListener(this);
	}

	public final void open(byte kind) {
		// Kind 11 gives "Написать", 13 gives "Ответ", and any other kind gives "Статус".
		setTitle(kind == 11 ? "Написать" : kind == 13 ? "Ответ" : "Статус");
		// A null buffer leaves the editor empty, and a text longer than 200 characters makes
		// setString throw IllegalArgumentException.
		setString(InputBuffer.text);
		Display.getDisplay(main.instance).setCurrent(this);
	}

	public final void commandAction(Command command, Displayable d) {
		if (command == OK) {
			InputBuffer.text= getString();
			((MessageComposeScreen) main.instance.canvas.current).messageBox.setText(InputBuffer.text);
		}
		Display.getDisplay(main.instance).setCurrent(main.instance.canvas);
	}
}
