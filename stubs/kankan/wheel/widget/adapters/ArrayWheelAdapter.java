package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stands in for the wheel widget library's array adapter (ArrayWheelAdapter): the text items a
 * WheelView shows, each in a view inflated from the item layout, whose root is a TextView.
 */
public class ArrayWheelAdapter {

	private final Context context;
	private final String[] items;
	private int itemResource;

	public ArrayWheelAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	/** Sets the item layout. */
	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	/** The text of the item at index. */
	public CharSequence getItemText(int index) {
		return items[index];
	}

	public int getItemsCount() {
		return items.length;
	}

	/** The item's view; an index outside the items gives an empty one. */
	public View getItem(int index, ViewGroup parent) {
		TextView view = (TextView) LayoutInflater.from(context).inflate(itemResource, parent, false);
		// An index outside the items gives an empty text here, where the library's adapter returns
		// null.
		view.setText(index >= 0 && index < items.length ? items[index] : "");
		return view;
	}
}
