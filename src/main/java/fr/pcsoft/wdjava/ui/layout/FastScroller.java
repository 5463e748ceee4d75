package fr.pcsoft.wdjava.ui.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Fast scrolling class for vertical list scrolling
 */
class FastScroller {
	/**
	 * Error message for an invalid state
	 */
	private static final String	errorMessage	= decode( seedChars( "" ) );
	/**
	 *  private state of the fast scroller : Disabled state
	 */
	private static final byte STATE_DISABLED= -1;
	/**
	 * state of the fast scroller : hidden state
	 */
	static final byte STATE_HIDDEN= 0;
	/**
	 * state of the scroller : in fade in state
	 */
	static final byte STATE_FADE_IN= 1;
	/**
	 * state of the scroller : visible state
	 */
	static final byte STATE_VISIBLE= 2;
	/**
	 * state of the scroller : in fade out state
	 */
	static final byte STATE_FADE_OUT= 3;
	/**
	 * message code for transitions
	 */
	static final int MSG_FADE= 1;
	/**
	 * private delay before hiding the scroller
	 */
	private static final int HIDE_DELAY_MS= 2000;
	/**
	 * private bar size of the scroller
	 */
	private static final int sectionWidth= ScreenUtils.DP_20;
	/**
	 * private margins of the scroller
	 */
	private static final int margin= ScreenUtils.DP_10;
	/**
	 * private corner rounding of the scroller elements
	 * This is the radius of the corners for rounded render
	 */
	private static final int cornerRadius= ScreenUtils.DP_5;
	/**
	 * reference to the list view to drive
	 */
	ListView listView;
	/**
	 * private reference to the section indexer for the list
	 */
	private SectionIndexer indexer= null;
	/**
	 * private state of the scroller
	 */
	private byte state= STATE_HIDDEN;
	/**
	 * private paint to draw the scroller
	 */
	private Paint paint;
	/**
	 * alpha value for visibility transitions
	 */
	float alpha= 1f;
	/**
	 * bounds of the scrolling bar
	 */
	RectF trackBounds;
	/**
	 * private bounds of the current section bubble 
	 */
	private RectF bubbleBounds;
	/**
	 * private handler for the transitions
	 */
	private Handler fadeHandler;
	/**
	 * private section being focused for fast scrolling
	 */
	private int selectedSection= -1;
	/**
	 * Constructor
	 * @param pListView the list view to manage
	 * @param pIndexer the section indexer of the list
	 */
	public FastScroller(ListView pListView, SectionIndexer pIndexer) {
		listView= pListView;
		paint= new Paint();
		trackBounds= new RectF();
		bubbleBounds= new RectF();
		fadeHandler= new FadeHandler( this );
		if ( pIndexer != null ) {
			indexer= pIndexer;			
		} else {
			state= STATE_DISABLED;
		}
	}
	/**
	 * private method for retrieving the section at a given pixel
	 * @param pX
	 * @param pY
	 * @return the section located at the given coordinates
	 */
	private int sectionAt( float pX, float pY ) {
		Object[] lSections= indexer.getSections();
		int lResult= 0;
		if ( lSections != null ) {
			int lSectionCount= lSections.length;
			if ( lSectionCount != 0  && !( pY < margin + trackBounds.top ) ) {
				if ( pY >= trackBounds.top + trackBounds.height() - margin ) {
					lResult= lSectionCount - 1;
				} else {
					lResult= (int) ( (pY - trackBounds.top - margin) / ( (float) ( trackBounds.height() - 2 * margin ) / lSectionCount ) );
				}
			}
		}
		return lResult;
	}
	/**
	 * method for changing state of the scroller
	 * @param pState the state to use
	 */
	void setState(byte pState) {
		// Notify that state is valid
		if ( pState >= STATE_DISABLED && pState <= STATE_FADE_OUT ) {
			state= pState;
			// Clean the animation
			fadeHandler.removeMessages(MSG_FADE);
			// Initialize the state
			switch (state) {
				case STATE_FADE_IN:
					// Start the fade-in animation
					alpha= 0f;
					fadeHandler.sendEmptyMessage(MSG_FADE);
					break;
				case STATE_FADE_OUT:
					// Start timer to fade-away
					alpha= 1;
					fadeHandler.sendEmptyMessageAtTime(MSG_FADE, SystemClock.uptimeMillis() + HIDE_DELAY_MS);
					break;
			}
		} else {
			DebugLog.report(errorMessage);
		}
	}
	/**
	 * method to get the state being used
	 * @return the state currently in use
	 */
	final byte getState() {
		return state;
	}
	/**
	 * private method to know if a pair of coordinates is located in the scroller zone
	 * @param pEvent the event to test
	 * @return is the event in the bounding box of the scroller
	 */
	final boolean isTouchingTrack(MotionEvent pEvent) {
		return state > STATE_HIDDEN && pEvent.getX() >= trackBounds.left && pEvent.getY() >= trackBounds.top && pEvent.getY() <= trackBounds.top + trackBounds.height();
	}
	/**
	 * set the bounds for the scrollbar
	 * @param pWidth the view width
	 * @param pHeight the view height
	 * @param pOldWidth unused
	 * @param pOldHeight unused
	 */
	public void setBounds(int pWidth, int pHeight, int pOldWidth, int pOldHeight) {
		// Set the bounds for the trackBounds
		// The scroller is fixed size and position inside the listView
		trackBounds= new RectF(pWidth - margin - sectionWidth, margin, pWidth - margin, pHeight - margin);
	}

	/**
	 * render of the scroller
	 * @param pCanvas the canvas to draw on
	 */
	public void draw(Canvas pCanvas) {
		// Draw only when visible
		if (state > STATE_HIDDEN) {
			paint.reset();
			paint.setAntiAlias(true);
			// Draw the trackBounds bounds
			final float lCornerRadius= ScreenUtils.DP_5;
			paint.setColor(Color.GRAY);
			paint.setAlpha((int) (255 * alpha));
			paint.setStyle(Paint.Style.STROKE);
			pCanvas.drawRoundRect(trackBounds, lCornerRadius, lCornerRadius, paint);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(Color.BLACK);
			paint.setAlpha((int) (64 * alpha));
			pCanvas.drawRoundRect(trackBounds, lCornerRadius, lCornerRadius, paint);
			// Draw the sections
			Object[] lSections= indexer.getSections();
			if (lSections != null && lSections.length > 0) {
				// Draw bubble and text when in dragging mode
				if (selectedSection >= 0) {
					// Get bubble text
					paint.reset();
					paint.setAntiAlias(true);
					paint.setTextSize(ScreenUtils.toPixelsDefault(50f, TypedValue.COMPLEX_UNIT_SP));
					final float lTextWidth= paint.measureText(lSections[selectedSection].toString());
					// Get the bubble size
					final float lBubbleWidth = 2 * cornerRadius + paint.descent() - paint.ascent();
					// Calculate the bubble bounds
					final int lWidth = listView.getWidth();
					final int lHeight = listView.getHeight();
					bubbleBounds= new RectF((lWidth - lBubbleWidth) / 2, (lHeight - lBubbleWidth) / 2, (lWidth - lBubbleWidth) / 2 + lBubbleWidth, (lHeight - lBubbleWidth) / 2 + lBubbleWidth);
					// Draw the bubble
					paint.setColor(Color.GRAY);
					paint.setAlpha(96);
					paint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));
					pCanvas.drawRoundRect(bubbleBounds, lCornerRadius, lCornerRadius, paint);
					// Draw the letter in the bubble
					paint.setColor(Color.WHITE);
					paint.setAlpha(255);
					paint.clearShadowLayer();
					pCanvas.drawText(lSections[selectedSection].toString(), (lBubbleWidth - lTextWidth) / 2 + bubbleBounds.left - 1f, bubbleBounds.top + cornerRadius - paint.ascent() + 1f, paint);
				}
				// Draw the letters in the track
				paint.reset();
				paint.setColor(Color.WHITE);
				paint.setAlpha((int) (255 * alpha));
				paint.setAntiAlias(true);
				paint.setTextSize(ScreenUtils.toPixelsDefault(12f, TypedValue.COMPLEX_UNIT_SP));
				float lSectionHeight= (trackBounds.height() - 2 * margin) / lSections.length;
				float lPaddingTop= (lSectionHeight - (paint.descent() - paint.ascent())) / 2;

				for (int i = 0, lSectionsLength = lSections.length; i < lSectionsLength; i++) {
					String lSection= lSections[i].toString();
					pCanvas.drawText(lSection, trackBounds.left + (sectionWidth - paint.measureText(lSection)) / 2, trackBounds.top + margin + i * lSectionHeight + lPaddingTop - paint.ascent(), paint);
				}
			}
		}
	}
	/**
	 * release method for the scroller
	 * calling this method releases all the complex objects for the scroller
	 */
	public final void release() {
		listView= null;
		indexer= null;
		paint = null;
		trackBounds = null;
		bubbleBounds = null;
		if (fadeHandler != null) {
			fadeHandler.removeMessages(MSG_FADE);
			fadeHandler = null;
		}
	}
	/**
	 * touch event management
	 * @param pEvent the event to process
	 * @return true if you consider the event as processed
	 */
	public boolean onTouchEvent(MotionEvent pEvent) {
		boolean wasProcessed= true;
		int lAction= 0xff & pEvent.getAction();
		switch (lAction) {
			case MotionEvent.ACTION_DOWN:
				// When the touch lands on the track, start dragging
				// and move the list to the touched section
				if (isTouchingTrack(pEvent)) {
					setState(STATE_VISIBLE);
					selectedSection= sectionAt( pEvent.getX(), pEvent.getY() );
					listView.setSelection( indexer.getPositionForSection( selectedSection ) );
				} else {
					wasProcessed= false;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Stop dragging
				if (selectedSection >= 0) {
					selectedSection= -1;
				}
				// Retrigger the fade
				if (state == STATE_VISIBLE) {
					setState(STATE_FADE_OUT);
				}
				wasProcessed= false;
				break;
			case MotionEvent.ACTION_MOVE:
				// If we are currently dragging the position, then
				// we scroll the list
				if (selectedSection >= 0 && isTouchingTrack(pEvent)) {
					selectedSection= sectionAt( pEvent.getX(), pEvent.getY() );
					listView.setSelection( indexer.getPositionForSection( selectedSection ) );
				} else {
					wasProcessed= false;
				}
				break;
			default:
				wasProcessed= false;
				break;
		}
		return wasProcessed;

	}
	/**
	 * Shows the scroller when the list is scrolled
	 */
	public void onScroll() {
		// Only react to scroll events when hidden or when in
		// the fade-out state
		if ( state == STATE_HIDDEN ) {
			setState(STATE_FADE_IN);
		} else if ( state == STATE_FADE_OUT ) {
			// Restart the fade-out delay
			setState(STATE_FADE_OUT);
		}
	}
	/**
	 * dedicated decoder method
	 * @param pData
	 * @return the decoded string, intern
	 */
	private static String decode(char[] pData) {
		int lLength= pData.length;
		for( int i= 0;lLength > i;i++ ){
			char lCypherElement= pData[i];
			int lKey;
			switch (i % 5) {
				case 0:
					lKey= 89;
					break;
				case 1:
					lKey= 79;
					break;
				case 2:
					lKey= 54;
					break;
				case 3:
					lKey= 110;
					break;
				default:
					lKey= 14;
					break;
			}
			pData[i]= (char) (lKey ^ lCypherElement);
		}
		return new String(pData).intern();
	}
	/**
	 * dedicated seed method
	 * @param pSeed
	 * @return the mangled seed
	 */
	private static char[] seedChars(String pSeed) {
		char[] lData= pSeed.toCharArray();
		if ( lData.length < 2 ) {
			lData[0] ^= 14;
		}
		return lData;
	}
}
