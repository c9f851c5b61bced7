package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Stands in for the wheel widget library's WheelView: shows the current item of its adapter
 * between its neighbours; a vertical drag, a fling or the scroll wheel turns it.
 */
public class WheelView extends LinearLayout {

	private ArrayWheelAdapter adapter;
	private int currentItem;
	private float dragged;
	private final GestureDetector detector;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				dragged = 0;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// Dragging up by a third of the wheel brings the next item to the middle.
				dragged += dy;
				int steps = (int) (dragged / itemHeight());
				dragged -= steps * itemHeight();
				setCurrentItem(currentItem + steps);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// Turns on by the items the speed would pass in a tenth of a second.
				setCurrentItem(currentItem - (int) (vy / 10 / itemHeight()));
				return true;
			}
		});
	}

	private int itemHeight() {
		// The wheel shows three items.
		return Math.max(1, getHeight() / 3);
	}

	public void setViewAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// Stays within the items; a wheel without its adapter yet stays at 0.
		index = Math.max(0, Math.min(index, adapter == null ? 0 : adapter.getItemsCount() - 1));
		if (index != currentItem) {
			currentItem = index;
			showItems();
		}
	}

	private void showItems() {
		removeAllViews();
		// The stub always shows three rows and notifies no listeners, while the library's wheel
		// shows five by default and informs its changing and scrolling listeners.
		for (int i = currentItem - 1; i <= currentItem + 1; i++) {
			View item = adapter.getItem(i, this);
			item.setAlpha(i == currentItem ? 1f : 0.4f);
			addView(item);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_SCROLL) {
			return super.onGenericMotionEvent(event);
		}
		setCurrentItem(currentItem - (int) Math.signum(event.getAxisValue(MotionEvent.AXIS_VSCROLL)));
		return true;
	}
}
