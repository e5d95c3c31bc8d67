/*
 * Shows the static message chosen by the caller: a header bar with its title and formatted time,
 * then its content wrapped into a form with Reply and Delete entries. Callers set message and
 * returnState before constructing it. Reply sends the app to state 17 with the composer's
 * nextState set to 16. Delete opens a confirm dialog, and a confirming command 1 deletes the
 * message and returns to returnState.
 */
package unnamed;

public final class MessageViewScreen extends Screen {
	// SET BY THE CALLER
	public static Message message;
	public static byte returnState;

	// UI CONTROL
	private TextForm replyForm;

	public MessageViewScreen() {
		try {
			// Construction pauses 600 ms first; an interruption is only logged, and building
			// continues.
			Thread.sleep(600);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		Item timeItem;

		int y= this.y;

		// TITLE
		Container header= new HeaderBar();
		header.font= Fonts.normal;
		
		header.setBounds(0, y, screenWidth, 25);
		header.showBorder= false;

		Item titleItem= new TitleItem(message.title, Fonts.header, 10);
		titleItem.height= 25;
		titleItem.y= y;
		header.add(titleItem);
		titleItem.x= 10;
		timeItem= new InfoItem("Время:" + Utils.formatTime(message.time), Fonts.header, 10);
		timeItem.height= 25;
		timeItem.y= y;
		header.addRight(timeItem);
		header.focused= false;
		add(header);

		// CONTENT
		replyForm= TextForm.fromText(message.content, width*10/11);
		replyForm.font= Fonts.normal;
		replyForm.setBounds(x, this.y + 25, width, height);

		Item buttonItem;
		buttonItem = new Item(0x3f760a, "Ответ", replyForm.font);
		replyForm.add(buttonItem);
		buttonItem.x = width*3/8;
		// Each button is registered as selectable right after it is added, so selectedIndex 0 is
		// Reply and 1 is Delete.
		replyForm.selectableItems.addElement(replyForm.items.lastElement());
		buttonItem = new Item(0x3f760a, "Удалить", replyForm.font);
		replyForm.addInline(buttonItem);
		buttonItem.x+=10;
		
		replyForm.selectableItems.addElement(replyForm.items.lastElement());
		add(replyForm);

		replyForm.focused= true;
		replyForm.selectedIndex= 0;

	}

	public final void onUpdate() {
		super.onUpdate();
		if (engine.base.Core.action == 98) {
			App.screens.state= MessageViewScreen.returnState;
			return;
		} else if (engine.base.Core.action == 99) {
			App.exit();
			return;
		}
		
		if (replyForm.focused) {
			replyForm.focused= true;
			replyForm.handleInput();
		}
	}

	public final void onCommand(Object sender, int command) {
		super.onCommand(sender, command);
		if (sender instanceof ConfirmDialog && command == 1) {
			Inbox.delete(message);
			App.screens.state= returnState;
		}
		// Any selection other than 0, meaning Delete, falls through to build the confirm dialog.
		if (sender == replyForm) {
			if (replyForm.selectedIndex == 0) {
				// The composer returns to state 16 after it sends.
				MessageComposeScreen.nextState= 16;
				App.screens.state= 17;
				return;
			}
			
			ConfirmDialog dialog;
			{
				dialog= new ConfirmDialog(this);
				dialog.setText("Удалить?");
				
				App.dialogs[1]= dialog;
			}
		}
	}


}
