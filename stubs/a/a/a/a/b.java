package a.a.a.a;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Stands in for the font library's context wrapper (CalligraphyContextWrapper): its layout
 * inflater gives every TextView it inflates the font named by the view's font attribute, or else
 * the default font set with a_2.a.
 */
public class b extends ContextWrapper implements LayoutInflater.Factory2 {

	private static final String[] PREFIXES = { "android.widget.", "android.webkit.", "android.app.", "android.view." };
	private LayoutInflater inflater;

	public b(Context base) {
		super(base);
	}

	@Override
	public Object getSystemService(String name) {
		if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
			return super.getSystemService(name);
		}
		if (inflater == null) {
			inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
			inflater.setFactory2(this);
		}
		return inflater;
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		View view = null;
		// Platform views are named without their package; other names are full class names.
		for (String prefix : name.indexOf('.') < 0 ? PREFIXES : new String[] { null }) {
			try {
				view = inflater.createView(context, name, prefix, attrs);
				break;
			} catch (ClassNotFoundException e) {
				// try the next package
			}
		}
		if (view instanceof TextView) {
			TypedArray values = context.obtainStyledAttributes(attrs, new int[] { a_2.attrId });
			String path = values.getString(0);
			values.recycle();
			((TextView) view).setTypeface(i.a(getAssets(), path != null ? path : a_2.fontPath));
		}
		// null leaves tags such as fragment to the inflater's own factories
		return view;
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return onCreateView(null, name, context, attrs);
	}
}
