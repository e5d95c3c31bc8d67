package unnamed;

/** App.screens and main.instance.canvas.stateMachine; the canvas builds the screen for each new state. */
public final class StateMachine {
	static final int STORY= 3, PROFILE= 4;

	public int state= 1;
	int param;

	public final void changeState(int state, int param) {
		this.param= param;
		this.state= state;
	}
}
