/*
 * Builds a bubble-style menu in a PopupWindow: a LinearLayout of item views with an arrow image
 * above it and another below it. addItem appends an item and a clickable view tagged with that
 * item. showAt measures the bubble, centres it on the anchor view with an offset clamped to the
 * screen, and places it above or below the anchor, whichever has more room, showing the matching
 * arrow under the anchor. A click passes the tagged item to the listener and then dismisses the
 * menu; tint recolours the background and arrows, and release drops all references.
 */
package fr.pcsoft.wdjava.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.ui.layout.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupMenu implements OnClickListener
{
	private static final String KEY_ARROW_BOTTOM;
	private static final String KEY_BACKGROUND;
	private static final String KEY_ARROW_TOP;
	/**
	 * Index 2 is passed to getSystemService for the window manager; indexes 0 and 1 name the
	 * animation styles used with the top and bottom arrow.
	 */
	private static final String[] lookupStrings=new String[]{xorDecode(toCharsUnmasked("")),xorDecode(toCharsUnmasked("")),xorDecode(toCharsUnmasked(""))};
	static {
		KEY_ARROW_BOTTOM=xorDecode(toCharsUnmasked(""));
		KEY_BACKGROUND=xorDecode(toCharsUnmasked(""));
		KEY_ARROW_TOP=xorDecode(toCharsUnmasked(""));
	}

	private PopupWindow popup=null;
	private LinearLayout container=null;
	private RelativeLayout root=null;
	private ImageView arrowTop=null;
	private ImageView arrowBottom=null;
	private PopupOrientation orientation=PopupOrientation.HORIZONTAL;
	private List<PopupMenuItem> items=null;
	private PopupMenuListener listener=null;

	public PopupMenu(Context context, PopupOrientation orientation, boolean focusable) {
		this.orientation=orientation;
		// On crée le layout principal.
		root=new RelativeLayout(context);

		 // On crée la partie contenant les éléments de menu.
		container=new LinearLayout(context);

		Drawable drawable=ResourceHelper.getDrawable2(KEY_BACKGROUND);
		container.setBackgroundDrawable(drawable);
		RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// The top margin leaves room above the container for the top arrow.
		p.topMargin=ScreenUtils.toPixelsDefault(12f,2);
		// The bottom arrow's BELOW rule refers to this id.
		container.setId(100);

		// On crée la fleche pour le haut
		arrowTop=new ImageView(context);
		drawable=ResourceHelper.getDrawable2(KEY_ARROW_TOP);
		arrowTop.setImageDrawable(drawable);
		RelativeLayout.LayoutParams a1=new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

		// On crée la fleche pour le bas
		arrowBottom=new ImageView(context);
		drawable=ResourceHelper.getDrawable2(KEY_ARROW_BOTTOM);
		arrowBottom.setImageDrawable(drawable);
		RelativeLayout.LayoutParams a2=new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// The negative margin overlaps the bottom arrow onto the container's lower edge.
		a2.topMargin=-ScreenUtils.DP_4;
		a2.addRule(RelativeLayout.BELOW,100);

		int padding=0;
		if (this.orientation==PopupOrientation.HORIZONTAL) {
			container.setOrientation(LinearLayout.HORIZONTAL);
			container.setWeightSum(1f);
			padding=ScreenUtils.DP_5;
		} else {
			container.setOrientation(LinearLayout.VERTICAL);
			padding=ScreenUtils.DP_10;
		}
		container.setPadding(padding,padding,padding,padding);
		root.addView(container,p);

		root.addView(arrowTop,a1);
		root.addView(arrowBottom,a2);

		popup=new PopupWindow(context);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setTouchable(true);
		popup.setFocusable(focusable);
		popup.setOutsideTouchable(true);
		// The interceptor dismisses the popup on ACTION_OUTSIDE.
		popup.setTouchInterceptor(new OutsideTouchListener(this));
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		popup.setContentView(root);
	}

	final public View findItemView(int itemid) {
		View resp=null;
		PopupMenuItem item=findItem(itemid);
		if (item!=null) {
			// Item views carry their PopupMenuItem as tag, set in addItem.
			resp=container.findViewWithTag(item);
		}
		return resp;
	}

	final public void dismiss() {
		popup.dismiss();
	}

	final public void showAt(Context context,View view,int offsetx) {
		int location[]=new int[2];
		view.getLocationOnScreen(location);
		int x=location[0],y=location[1],viewy=y;

		int basey=y+view.getHeight();
		root.measure(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		int height=root.getMeasuredHeight();
		int width=root.getMeasuredWidth();

		WindowManager manager=(WindowManager)context.getSystemService(lookupStrings[2]);
		int screenWidth=manager.getDefaultDisplay().getWidth();
		int screenHeight=manager.getDefaultDisplay().getHeight();

		// arrowx is relative to the popup's left edge. For example, an anchor at x 300 with a
		// measured width of 200 and no offset gives x 200 and arrowx 100.
		int arrowx=width/2;
		x-=width/2;
		x+=offsetx;
		if (x<0) {
			// The popup is clamped to the left edge and the arrow shifts by the overflow to stay
			// over the anchor, e.g. x -50 gives x 0 and arrowx 50.
			arrowx+=x;
			x=0;
		} else if (x+width>screenWidth) {
			arrowx+=x+width-screenWidth;
			x=screenWidth-width;
		}

		// The bubble goes above when the space below the anchor is smaller than the space above
		// it, e.g. screen height 1000, anchor top 700 and height 50 give 250 below against 700
		// above, so it goes above.
		boolean isbottom=(screenHeight-basey)<viewy;
		ImageView buble=null;
		if (isbottom) {
			y=y-height;
			buble=arrowBottom;
			arrowBottom.setVisibility(View.VISIBLE);
			arrowTop.setVisibility(View.GONE);
		} else {
			y=basey;
			buble=arrowTop;
			arrowTop.setVisibility(View.VISIBLE);
			arrowBottom.setVisibility(View.GONE);
		}

		int buble_width=buble.getMeasuredWidth();
		// Keeps the whole arrow inside the bubble's width.
		if (arrowx-buble_width/2<0) {
			arrowx=buble_width/2;
		} else if (arrowx+buble_width/2>width) {
			arrowx=width-buble_width/2;
		}
		MarginLayoutParams mlp=(MarginLayoutParams)buble.getLayoutParams();
		mlp.leftMargin=arrowx-buble_width/2;

		String arrow_name=isbottom?lookupStrings[1]:lookupStrings[0];
		int id=ResourceHelper.getAttrId(arrow_name);
		// The animation style is set only when the attribute resolves to a valid id.
		if (id>0) popup.setAnimationStyle(id);

		popup.showAtLocation(view,Gravity.NO_GRAVITY,x,y);
	}

	public final void addItem(Context context,PopupMenuItem item) {
		if (items==null) {
			items=new ArrayList<PopupMenuItem>();
		}
		items.add(item);

		int padding=ScreenUtils.DP_5;

		View ig=null,t=null;
		Drawable d=item.getIcon();
		if (d!=null) {
			ig=new ImageView(context);
			((ImageView)ig).setImageDrawable(d);
		}

		String texte=item.getText();
		if (texte!=null) {
			t=new TextView(context);
			((TextView)t).setText(texte);
			((TextView)t).setTextColor(Color.WHITE);
			((TextView)t).setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.toPixelsDefault(16f,2));
		}

		// This local row shadows the container field; this.container is the menu's list.
		ViewGroup container=new LinearLayout(context);

		ViewGroup.LayoutParams p=null;
		// In a horizontal menu each item is a column with the icon over the text; in a vertical
		// menu each item is a row with the icon left of the text.
		if (this.orientation==PopupOrientation.HORIZONTAL) {
			((LinearLayout)container).setOrientation(LinearLayout.VERTICAL);
			if (ig!=null) {
				p=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				((LinearLayout.LayoutParams)p).gravity=Gravity.CENTER_HORIZONTAL;
				container.addView(ig,p);
			}
			if (t!=null && texte!=null) {
				t.setPadding(padding,0,padding,0);
				((TextView)t).setGravity(Gravity.CENTER_HORIZONTAL);
				p=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				container.addView(t,p);
			}
			p=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			this.container.addView(container,p);
		} else {
			((LinearLayout)container).setOrientation(LinearLayout.HORIZONTAL);
			if (ig!=null) {
				p=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				container.addView(ig,p);
			}
			if (t!=null) {
				((TextView)t).setGravity(Gravity.CENTER_VERTICAL);
				t.setPadding(padding,0,padding,0);
				p=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				((LinearLayout.LayoutParams)p).gravity=Gravity.CENTER_VERTICAL;
				((LinearLayout.LayoutParams)p).leftMargin=ScreenUtils.DP_5;
				container.addView(t,p);
			}
			p=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			((LinearLayout.LayoutParams)p).bottomMargin=((LinearLayout.LayoutParams)p).topMargin=ScreenUtils.DP_5;
			// items.size()-1 equals the number of views already added, so the row is appended at
			// the end.
			this.container.addView(container,items.size()-1,p);
		}

		container.setClickable(true);
		container.setFocusable(true);
		container.setPadding(padding,padding,padding,padding);
		// The tag links the view to its item for onClick and findItemView.
		container.setTag(item);
		container.setOnClickListener(this);
	}

	public final void setListener(PopupMenuListener listener) {
		this.listener=listener;
	}

	public final PopupMenuItem findItem(int itemid) {
		PopupMenuItem resp=null;
		if (items!=null) {
			for (PopupMenuItem t : items) {
				// The first item with a matching id wins.
				if (t.getId()==itemid) {
					resp=t;
					break;
				}
			}
		}
		return resp;
	}

	public void release() {
		popup=null;
		root=null;
		container=null;
		arrowTop=null;
		arrowBottom=null;
		if (items!=null) {
			for (PopupMenuItem e : items) {
				e.release();
			}
			items.clear();
			items=null;
		}
		listener=null;
	}

	final public void tint(int color) {
		Drawable d=container.getBackground();

		if (d!=null) {
			// MULTIPLY tints the drawable while keeping its shading.
			d.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}

		d=arrowTop.getDrawable();
		if (d!=null) {
			d.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}

		d=arrowBottom.getDrawable();
		if (d!=null) {
			d.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}
	}

	@Override
	public void onClick(View v) {
		if (listener!=null) {
			PopupMenuItem item=(PopupMenuItem)v.getTag();
			if (item!=null) {
				listener.onItemClick(item);
			}
		}
		// The menu is dismissed after every click, even without a listener.
		dismiss();
	}

	// Decodes the obfuscated string constants.
	private static String xorDecode(char[]cs) {
		int cryptKey;
		for(int p=0,length=cs.length;length>p;p++){
			switch(p%5){
				case 0:cryptKey=5;break;
				case 1:cryptKey=86;break;
				case 2:cryptKey=68;break;
				case 3:cryptKey=77;break;
				default:cryptKey=108;
			}
			cs[p]=(char)(cs[p]^cryptKey);
		}
		return new String(cs).intern();
	}

	private static char[] toCharsUnmasked(String strMasekd){
		char cs[]=strMasekd.toCharArray();
		if(cs.length<2){
			cs[0]=(char)(cs[0]^0x6c);
		}
		return cs;
	}


}
