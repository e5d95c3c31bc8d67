/*
 * A Container with helpers. addLabel adds a line in the form's own font. fromText wraps a text to
 * a width and adds one Item per line. layout sets the height to end marginY below the last item.
 */
package unnamed;

public final class TextForm extends Container {
	public final Item addLabel(String text, int color) {
		// The font is the one inherited from Item, which is Fonts.normal unless it was set.
		Item item= new Item(color, text, font);
		add(item);
		return item;
	}

	/** Fits the height to the items, which keep their places. */
	public final void layout() {
		// Needs at least one item; an empty form makes lastElement throw NoSuchElementException.
		Item last= (Item) items.lastElement();
		height= last.y + last.height + marginY;
	}

	public static TextForm fromText(String text, int width) {
		TextForm form= new TextForm();
		// The form's bounds stay unset here, so the caller places it and calls layout.
		String[] lines= TextUtil.split(TextUtil.wrap(Fonts.normal, text, width), "\n");
		for (int i= 0; i < lines.length; i++) {
			form.add(new Item(lines[i]));
		}
		return form;
	}
}
