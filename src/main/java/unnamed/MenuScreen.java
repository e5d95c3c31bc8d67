/*
 * Shows nine buttons in one borderless scrolling list that fills the canvas. Container calls
 * onCommand on FIRE, which turns the selected index into a state change or a message.
 */
package unnamed;

/** State 1: UP/DOWN choose, FIRE opens, the left soft key exits. */
public final class MenuScreen extends Screen {
	private final Container list= new Container();

	public MenuScreen() {
		list.setBounds(0, 0, width, height);
		// Set before the buttons are added, because add reads the margins.
		list.marginX= list.marginY= 10;
		list.showBorder= false;
		list.scrollable= true;
		String[] names= {"Сюжет 1", "Сюжет 2", "Сюжет 3", "Конец игры", "Конец демо", "Профиль", "Входящие", "Написать", "Статус"};
		for (int i= 0; i < names.length; i++) {
			list.add(new Button(names[i], Fonts.normal));
		}
		add(list);
	}

	public final void onUpdate() {
		if (engine.base.Core.action == 99) {
			App.exit();
		} else {
			list.handleInput();
		}
	}

	public final void onCommand(Object sender, int command) {
		// Container passes only itself and the FIRE action, so the choice comes from the list's
		// index.
		int i= list.selectedIndex;
		if (i < 5) {
			// story modes 0, 1, 2, then the end screens 100 and 101
			App.screens.changeState(StateMachine.STORY, i < 3 ? i : 97 + i);
		} else if (i == 5) {
			App.screens.state= StateMachine.PROFILE;
		} else if (i == 6) {
			// The inbox is loaded again on every visit. When it is empty, the menu stays and only
			// the overlay text appears.
			Inbox.load();
			if (Inbox.messages.isEmpty()) {
				App.showMessage("Нет сообщений");
			} else {
				MessageViewScreen.message= Inbox.current= (Message) Inbox.messages.firstElement();
				// The message view returns to the menu.
				MessageViewScreen.returnState= 1;
				App.screens.state= 16;
			}
		} else if (i == 7 && App.profile == null) {
			App.showMessage("Профиль не загружен");
		} else {
			// Reached for item 7 with a profile and for item 8 in any case, so the status form's
			// recipient may be null. Item 7 uses state 9 and item 8 uses state 42, and both return
			// to state 1.
			MessageComposeScreen.recipient= App.profile;
			MessageComposeScreen.nextState= 1;
			App.screens.state= i == 7 ? 9 : 42;
		}
	}
}
