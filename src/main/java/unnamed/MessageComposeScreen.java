/*
 * A message composer that builds a screen from the static fields mode, recipient and nextState, so
 * callers set them before constructing it. The screen holds a subtitle chosen by mode and a
 * scrolling form with a text box, a Send button and a Clear button. onUpdate moves focus across
 * selection indexes 0, 1 and 2 and hands FIRE or text-box input to the form. onCommand then acts
 * on the selected index: it opens the text editor, checks and sends the text, or clears it. After
 * a send, control goes to nextState.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class MessageComposeScreen extends Screen {
	public static int mode;

	// RECEIVER
	public static UserInfo recipient;

	private Container form;

	// DATA HOLDER
	public TextBox messageBox;
	private Button sendButton;
	private Button clearButton;

	// NEXT MODE AFTER SEND
	public static int nextState;

	public MessageComposeScreen() {
		font= Fonts.normal;
		// y is absolute: it starts 6 pixels below the screen's top and later moves past the
		// subtitle, so the form begins under it.
		int y = this.y + 6;
		String s = "";
		// Mode 9 reads recipient.nickname, so recipient must be set before construction in that
		// mode; unknown modes leave the subtitle empty.
		if (mode == 9) {
			s = "Вы хотите" + recipient.nickname
					+ "Лекция:";
		} else if (mode == 17) {
			s = "В ответ на:";
		} else if (mode == 42) {
			s = "Я сказал:";
		}
		Item subTitleItem = new Item(s);
		subTitleItem.color = 0;
		subTitleItem.x = x + 6;
		subTitleItem.y = y;
		subTitleItem.height = font.getHeight();
		subTitleItem.font = font;
		subTitleItem.width = font.stringWidth(subTitleItem.text);
		add(subTitleItem);

		y += font.getHeight() + 6;
		
		form = new Container();
		form.marginX = 6;
		form.marginY = 6;
		form.showBorder = false;
		// Height is measured from this.y, so height - y + this.y ends the form at the screen
		// bottom; with this.y 20, height 300 and y 46 the form gets 274 pixels and ends at 320.
		form.setBounds(0, y, width, height - y
				+ this.y);
		form.setContentWidth(screenWidth);
		form.scrollable= true;
		
		{
			// The text box takes half the screen height, leaving room in the scrolling form for
			// the buttons below it.
			messageBox = new TextBox(form.width, height>>1);
			messageBox.x = x;
			messageBox.y = y;

			form.add(messageBox);
		}
		
		sendButton = new Button("Послать", font);
		form.add(sendButton);
		
		clearButton = new Button("Сброс", font);
		form.addInline(clearButton);
		// addInline puts Clear on Send's row, then x is overridden to sit 20 pixels right of Send.
		clearButton.x = x + sendButton.width + 20;
		
		// Focus starts on the text box (index 0); onUpdate and onCommand both depend on index
		// order 0 text, 1 Send, 2 Clear.
		form.select(0);
		
		add(form);
	}

	public final void onCommand(Object sender, int command) {
		super.onCommand(sender, command);
		if (sender == form) {
			if (form.selectedIndex == 0) {
				// The current text is copied into the shared InputBuffer so the editor opens with
				// it; the byte passed to open depends on mode.
				InputBuffer.text= messageBox.text;
				
				if (mode == 9) {
					App.textInput().open((byte) 11);
				} else if (mode == 17) {
					App.textInput().open((byte) 13);
				} else if (mode == 42) {
					App.textInput().open((byte) 14);
				}
			} else if (form.selectedIndex == 1) {
				// Send is disabled once a message goes out, so further presses return here.
				if(!sendButton.enabled){
					return;
				}
				
				// Null, empty and whitespace-only text are all rejected with a message before
				// anything is sent.
				if(messageBox.text==null || "".equals(messageBox.text.trim())){
					App.showMessage("Не может быть пустым!");
					return;
				}
				
				if(Utils.hasSpecialChars(messageBox.text)){
					App.showMessage("Содержит специальные символы");
					return;
				}
				// Each mode sends the encoded text to a different target: mode 9 to recipient, 17
				// to the sender of Inbox.current, and 42 as a status post.
				if (MessageComposeScreen.mode == 9) {
					engine.base.Core.status= "sending...begin";					
					{
						sendButton.enabled= false;
						App.sendMessage(recipient.id, Utils.encode(messageBox.text));
					}
					engine.base.Core.status= "sending...end";
					App.screens.state= MessageComposeScreen.nextState;
				} else if (MessageComposeScreen.mode == 17) {
					engine.base.Core.status= "sending...begin";					
					{
						sendButton.enabled= false;
						App.sendMessage(Inbox.current.senderId, Utils.encode(messageBox.text));
					}
					engine.base.Core.status= "sending...end";
					App.screens.state= MessageComposeScreen.nextState;
				} else if (MessageComposeScreen.mode == 42) {
					engine.base.Core.status= "sending...begin";					
					{
						sendButton.enabled= false;
						App.postStatus(Utils.encode(messageBox.text));
					}
					engine.base.Core.status= "sending...end";
					App.screens.state= MessageComposeScreen.nextState;
				}
			} else if (form.selectedIndex == 2) {
				messageBox.setText("");
			}
		}
	}

	public final void onUpdate() {
		super.onUpdate();
		// Action 98 leaves for nextState without sending; action 99 exits the app.
		if (engine.base.Core.action == 98) {
			App.screens.state= MessageComposeScreen.nextState;
		} else if (engine.base.Core.action == 99) {
			App.exit();
		}
		
		if (form.focused) {
			// move focus between the text box and the two buttons
			if (form.selectedIndex == 1) {
				// On Send, UP moves to the text box, RIGHT moves to Clear and FIRE passes through
				// to the form. Other actions are ignored.
				switch (engine.base.Core.action) {
				case Canvas.UP:
					form.select(0);
					return;

				case Canvas.RIGHT:
					form.select(2);
					return;

				case Canvas.FIRE:
					form.handleInput();
					break;
				}
			} else if (form.selectedIndex == 2) {
				// On Clear, UP returns to the text box, LEFT goes back to Send, and FIRE passes to
				// the form.
				switch (engine.base.Core.action) {
				case Canvas.UP:
					form.select(0);
					return;

				case Canvas.LEFT:
					form.select(1);
					return;

				case Canvas.FIRE:
					form.handleInput();
					break;
				}
			} else {
				// While the text box is selected, all input goes to the form and focus stays on
				// it.
				form.handleInput();
				form.focused= true;
			}
		}
	}

}
