/*
 * Plays story scenes chosen by the static mode, which setMode sets before update and paint run
 * each frame. Mode 0 scrolls text through TextScroller and ends when it finishes or on key -7.
 * Modes 1 and 2 split their text on "&" into pages; each page fades in, holds until key -7, fades
 * out, then leads to the next page or the scene's end. Modes 100 and 101 show an end message until
 * key -7. finishScene sends story modes to state 2 with GameData.stage, and modes 100 and 101 to
 * state 1 with -1.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StoryScreen {
    // STATIC CONSTANTS
	private static final byte
    		// STORY
		MODE_STORY_0= 0,
		MODE_STORY_1= 1,
		MODE_STORY_2= 2;

	// RUNNING INFO
	private static byte mode= 0;

	// GRAPHIC
	private Image background= null;

	/**
	 * Pages of the current story text; only modes 1 and 2 set it, and paint reads it only in those
	 * modes.
	 */
	private String[] pages= null;
	private int pageIndex= 0;
	private int textX= 15;
	private int textY= 60;
	private int textWidth= 210;
	private int textHeight= 200;
	/**
	 * Each text uses "&" as the page separator for the split in setMode.
	 */
	private String[] storyTexts= new String[]{

			"В далеких лесах Мали Кано жили милые свиньи и для счастливой жизни им необходим специальный навоз."
					+ "&"
					+ "Но однажды злые ветры от  хитрых Тарраскуе захватили  удобрения и все плоды, но осторожный Вина заметил следы, которые указывали на магический путь, ведущий к крепости Тарраскуе."
					+ "& "+
					"Вина пошел по подсказкам...",
					
					"CG2"
					+ "В далеких лесах Мали Кано жили милые свиньи и для счастливой жизни им необходим специальный навоз."
					+ "&"
					+ "Но однажды злые ветры от  хитрых Тарраскуе захватили  удобрения и все плоды, но осторожный Вина заметил следы, которые указывали на магический путь, ведущий к крепости Тарраскуе."
					+ "&"+
					"Когда удобрения вернулись, Вина стал размышлять о том как защищать удобрения от врагов. Как Вина смог догнать Тарраскуе, это неясно ......",
					
					"CG33"
					+ "В далеких лесах Мали Кано жили милые свиньи и для счастливой жизни им необходим специальный навоз."
					+ "&"
					+ "Но однажды злые ветры от  хитрых Тарраскуе захватили  удобрения и все плоды, но осторожный Вина заметил следы, которые указывали на магический путь, ведущий к крепости Тарраскуе."
					+ "&"+
					"Когда удобрения вернулись, Вина стал размышлять о том как защищать удобрения от врагов. Как Вина смог догнать Тарраскуе, это неясно ......"
	};
	private static final byte
		PHASE_END= 0,
		PHASE_SHOW= 1,
		PHASE_FADE_OUT= 2,
		PHASE_FADE_IN= 3;
	/**
	 * alpha is the text brightness from 0 to 255, driven by phase in update and reset by setPhase.
	 */
	private int phase= PHASE_FADE_IN;
	private int alpha= 0;

	public final void setMode(byte newMode) {
		mode= newMode;
		// Every setMode restarts on page 0 with a fade in from black.
		pageIndex= 0;
		setPhase(PHASE_FADE_IN);

		// The background image is loaded once and reused across setMode calls until releaseImage
		// clears it.
		if (background == null) {
			background= main.resources.loadImage("/cg/jixu.png");
		}

		switch (mode) {
		case MODE_STORY_0:
			TextScroller.instance.start(GameFonts.story,storyTexts[MODE_STORY_0],
					textX, textY, textWidth, textHeight);
			break;
		case MODE_STORY_1:
			pages= TextUtil.splitPages(GameFonts.story,storyTexts[MODE_STORY_1],"&", textWidth);

			break;
		case MODE_STORY_2:
			pages= TextUtil.splitPages(GameFonts.story,storyTexts[MODE_STORY_2],"&", textWidth);
			break;
		default:
			break;
		}
	}
	
	public final void releaseImage(){
		background= null;
	}

	public final void onKeyPressed(int keyCode) {
		switch (mode) {
		case MODE_STORY_0:
			switch (keyCode) {
			case -7: {
				finishScene();
			}
				break;
			case -6:
				break;
			case Canvas.KEY_NUM5:
			case -5:
			default:
				break;
			}
			break;
			
		case MODE_STORY_1:

			switch (keyCode) {
			case -7:
				// In modes 1 and 2, key -7 only starts a fade out while a page is fully shown, so
				// presses during a fade are ignored.
				if (phase == PHASE_SHOW) {
					setPhase(PHASE_FADE_OUT);
				}
				break;
			case -6:
				break;
			case Canvas.KEY_NUM5:
			case -5:
			default:
				break;
			}
			break;

		case MODE_STORY_2:

			switch (keyCode) {
			case -7:
				if (phase == PHASE_SHOW) {
					setPhase(PHASE_FADE_OUT);

				}
				break;
			case -6:
				break;
			case Canvas.KEY_NUM5:
			case -5:
			default:
				break;
			}
			break;
		case 100:
			switch (keyCode) {
			case -7:
				finishScene();
				break;
			default:
				break;
			}
			break;
		case 101:
			switch (keyCode) {
			case -7:
				finishScene();
				break;
			default:
				break;
			}
			break;
		}
	}

	public final void paint(Graphics g) {
		g.setColor(0);
		// The whole 240x320 area is cleared to black each frame before drawing.
		g.fillRect(0, 0, 240, 320);
		switch (mode) {
		case MODE_STORY_0:
			TextScroller.instance.paint(g);
			break;
			
		case MODE_STORY_1:
		case MODE_STORY_2:
			// alpha * 0x10101 sets equal red, green and blue, e.g. alpha 128 gives 0x808080, so
			// text fades between black and white.
			g.setColor(alpha * 0x10101);
			g.setFont(GameFonts.story);
			TextUtil.draw(g, pages[pageIndex], textX, textY);
			break;
		case 100:
			g.setColor(0xffffff);
			g.drawString("Конец игры!", 120, 160,
					Graphics.HCENTER | Graphics.TOP);
			break;
		case 101:
			g.setColor(0xffffff);
			g.drawString("В конце демо-версии", 120,
					160, Graphics.HCENTER | Graphics.TOP);
			break;
		default:

			break;
		}

		// anchored to the bottom-right corner
		g.drawImage(background, 238, 318, Graphics.BOTTOM | Graphics.RIGHT);
		
		// The background is drawn after the text, anchored 2 pixels in from the bottom-right
		// corner, and Overlay paints last.
		Overlay.paint(g);
	}

	public final void update() {
		switch (mode) {
		case MODE_STORY_0:
			if(TextScroller.instance.isFinished()){
				finishScene();
			}
			break;
		case MODE_STORY_1:
			if (phase == PHASE_END) {
				// The page check runs on the update after a fade out ends; with 3 pages, indexes 0
				// and 1 advance, and index 2 finishes the scene.
				if (pageIndex < pages.length - 1) {
					setPhase(PHASE_FADE_IN);
					pageIndex++;
				} else {
					finishScene();
				}
			}
			break;
		case MODE_STORY_2:
			if (phase == PHASE_END) {
				if (pageIndex < pages.length - 1) {
					setPhase(PHASE_FADE_IN);
					pageIndex++;
				} else {
					finishScene();
				}
			}
			break;
		default:
			break;
		}

		// After the mode checks, the phase moves alpha by one frame's step.
		switch (phase) {
		case PHASE_END:
			alpha= 0;
			return;
		case PHASE_SHOW:
			alpha= 255;
			return;
		case PHASE_FADE_OUT:

			// A fade out takes 17 updates: 255 falls by 15 per update to exactly 0, which sets
			// PHASE_END.
			alpha-= 15;
			if (alpha <= 0) {
				alpha= 0;
				setPhase(PHASE_END);
			}
			return;
		case PHASE_FADE_IN:
			// A fade in takes 26 updates: after 25 alpha is 250, and the 26th reaches 260, which
			// is clamped to 255 and switches to PHASE_SHOW.
			alpha+= 10;
			if (alpha >= 255) {
				alpha= 255;
				setPhase(PHASE_SHOW);
			}
			return;
		default: {
		}
			return;
		}
	}

	/**
	 * Sets the phase and puts alpha at the start value for it, so a fade always runs its full
	 * range.
	 */
	private void setPhase(int phase) {
		this.phase= phase;
		switch (this.phase) {
		case PHASE_END:
			alpha= 0;
			break;
		case PHASE_SHOW:
			alpha= 255;
			break;
		case PHASE_FADE_IN:
			alpha= 0;
			break;
		case PHASE_FADE_OUT:
			alpha= 255;
			break;
		}
	}

	/**
	 * Story modes 0 to 2 all go to state 2 with the current stage; modes 100 and 101 go to state 1
	 * with -1. Other modes do nothing.
	 */
	private static void finishScene() {
		switch (mode) {
		case MODE_STORY_0:
			main.instance.canvas.stateMachine.changeState(2,GameData.stage);
			break;
		case MODE_STORY_1:
			main.instance.canvas.stateMachine.changeState(2,GameData.stage);
			break;
		case MODE_STORY_2:
			main.instance.canvas.stateMachine.changeState(2,GameData.stage);
			break;
		case 100:
			main.instance.canvas.stateMachine.changeState(1,-1);
			break;
		case 101:
			main.instance.canvas.stateMachine.changeState(1, -1);
			break;
		}
		
	}

}
