/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package aircheck.com.aircheck;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="aircheck.com.aircheck.permission.C2D_MESSAGE";
	}
}
