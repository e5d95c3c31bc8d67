package unnamed;

/** State 2: a plain stand-in for the game stage, which is not in these files. Back goes to the menu. */
public final class StageScreen extends Screen {
	public StageScreen(int stage) {
		add(new Item("Этап " + stage));
	}

	public final void onUpdate() {
		if (engine.base.Core.action == 98) {
			App.screens.state= 1;
		}
	}
}
