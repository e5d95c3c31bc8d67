/*
 * A profile panel that shows an avatar icon and a form with the user's nickname and a selectable
 * edit entry beside it. Shared icons load once when the class initializes. The profile comes from
 * App.profile, or a built-in placeholder when none is loaded. The avatar comes from
 * App.avatarPath, with the default head image as a fallback. Painting fills a light grey
 * background before the base panel draws.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProfileScreen extends BasePanel {
	public static Image achieveIcon;
	public static Image lockIcon ;
	public static Image headSmallImage = Utils.loadImage("/res/head_s.png");	
	public static Image unreadIcon;
	private static Image headImage;
	
	static{
		headImage = Utils.loadImage("/res/head.png");
		 achieveIcon = Utils.loadImage("/res/achieve_icon.png");
		 
		unreadIcon= Utils.loadImage("/res/unreadMsg.png");
		 // The lock icon passes through transformImage after loading.
		 lockIcon = Utils.transformImage(Utils.loadImage("/res/lock.png"));
	}
	
	public UserInfo profile;
	private Image avatar;

	public ProfileScreen(int width, int height) {
		super(width, height);
		
		// default profile when none is loaded
		if(App.profile==null){
			profile= new UserInfo();
			
			profile.nickname= "Подарок на Рождество";
			profile.province= "Провинция Цзянсу";
			profile.city= "Nanjing";
			profile.mood= "Счастливый";
		} else {
			profile= App.profile;
		}
		
		avatar= Utils.loadImage(App.avatarPath);
		// If the avatar path yields no image, the shared default head image is used.
		if(avatar==null){
			avatar= headImage;
		}
		
		setIcon(avatar);
		createProfileForm();
	}

	public final TextForm createProfileForm() {
		TextForm form = new TextForm();
		form.font= Fonts.normal;
		setForm(form);
		form.lineGap= 10;
		
		Item nickItem = form.addLabel(profile.nickname, 0x3f760a);
		String editText= "(Изм.)";
		Item editItem= new Item(0x3f760a, editText);
		// The edit entry is placed right after the nickname on the same row with a matching
		// height. It is added directly to items and selectableItems, so it can be selected.
		editItem.x= nickItem.x+nickItem.width;
		editItem.y= nickItem.y;
		editItem.height= nickItem.height;
		editItem.width= form.font.stringWidth(editText);
		form.items.addElement(editItem);
		form.selectableItems.addElement(editItem);		
		
		// The form starts unfocused; after layout it is set on the panel again with its items
		// placed.
		form.focused= false;
		form.layout();
		setForm(form);
		

		return form;
	}

	public final void paint(Graphics g) {
		fillBackground(g, 0xECECEC);
		super.paint(g);
	}
	
}
