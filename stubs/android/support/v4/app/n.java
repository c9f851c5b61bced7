package android.support.v4.app;

/**
 * Stands in for the support library's FragmentManager under its obfuscated name.
 */
public class n extends FragmentManager {

	n(android.app.FragmentManager manager) {
		super(manager);
	}
}
