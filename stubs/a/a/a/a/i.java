package a.a.a.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the font library's typeface loader (TypefaceUtils.load): a Typeface from the
 * assets, loaded once per path.
 */
public class i {

	private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

	public static synchronized Typeface a(AssetManager assets, String path) {
		Typeface typeface = cache.get(path);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(assets, path);
			cache.put(path, typeface);
		}
		return typeface;
	}
}
