/*
 * Supplies a fixed version string and prints it when run as a program.
 */
package version;

/**
 * Provides the version string.
 */
public class Version {

	private Version() {
	}
	
	public static String getVersion() {
		return "4.8.1";
	}
	
	public static void main(String[] args) {
		System.out.println(getVersion());
	}
}
