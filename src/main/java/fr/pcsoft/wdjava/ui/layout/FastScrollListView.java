/*
 * Extends the list view with an optional custom fast scroller. Once one is attached, it takes over
 * drawing, touch interception, resize handling and the enabled flag; without one, each override
 * falls back to the ListView behaviour. The scroller is drawn after the list so it sits on top,
 * and removing it releases it first.
 */
package fr.pcsoft.wdjava.ui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class FastScrollListView
	extends ListView
{
	private FastScroller _scroll=null;

	public FastScrollListView(Context context)
	{
		super(context);
	}

	public final void removeScroller()
	{
		if(_scroll!=null)
		{
			_scroll.release();
			_scroll=null;
		}
	}

	public final void addScroller(SectionIndexer si)
	{
		if(_scroll==null)
		{
			_scroll=new FastScroller(this,si);
		}
	}

	public final void clearScroller()
	{
		removeScroller();
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		if(_scroll!=null)
		{
			_scroll.draw(canvas);
		}
	}

	@Override
	public boolean isFastScrollEnabled()
	{
		// A scroller state of -1 means disabled, the same value setFastScrollEnabled(false)
		// writes.
		return _scroll!=null ? _scroll.getState()!=-1 : super.isFastScrollEnabled();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return _scroll!=null && _scroll.isTouchingTrack(event) ? true : super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onSizeChanged(int w,int h,int oldw,int oldh)
	{
		super.onSizeChanged(w,h,oldw,oldh);
		if(_scroll!=null)
		{
			_scroll.setBounds(w,h,oldw,oldh);
		}
	}

	@android.annotation.SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if(_scroll!=null)
		{
			// The scroller sees the event first. If it does not consume the event but is enabled,
			// a press still triggers onScroll before the list handles the touch.
			if(_scroll.onTouchEvent(event))
			{
				return true;
			}
			else if(_scroll.getState()!=-1)
			{
				final int action=event.getAction()&MotionEvent.ACTION_MASK;
				if(action==MotionEvent.ACTION_DOWN)
				{
					_scroll.onScroll();
				}
			}
		}
		return super.onTouchEvent(event);
	}

  @Override
  public void setFastScrollEnabled(boolean enabled)
  {
    if(_scroll!=null)
    {
      if(enabled)
      {
        _scroll.setState((byte)0);
      }
      else
      {
        _scroll.setState((byte)-1);
      }
    }
    else
    {
      super.setFastScrollEnabled(enabled);
    }
  }
}
