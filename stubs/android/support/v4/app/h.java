package android.support.v4.app;

/**
 * Stands in for the support library's FragmentActivity under its obfuscated name.
 */
public class h extends FragmentActivity {
}
