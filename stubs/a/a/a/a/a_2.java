package a.a.a.a;

/**
 * Stands in for the font library's configuration (CalligraphyConfig.initDefault): holds the
 * default font asset path and the attribute that names a view's own font, read by the context
 * wrapper b.
 */
public class a_2 {

	static String fontPath;
	static int attrId;

	public static void a(String fontPath, int attrId) {
		a_2.fontPath = fontPath;
		a_2.attrId = attrId;
	}
}
