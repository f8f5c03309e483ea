package ca.syberia.schema;

import ca.syberia.util.ServiceLocator;

/**
 * Singleton for label lookup. unescape is static and needs no instance.
 */
public class HtmlEntities {


	private static final String	DEG_NAME	= "deg";
	private static final String	SEMICOLON	= ";";
	private static final String	AMPERSAND	= "&";

	private static final String[][] ENTITIES = {
		{"micro", "u"},
		{DEG_NAME, DEG_NAME},
		{"amp", AMPERSAND},
		{"quot", "\""},
		{"lt", "<"},
		{"gt", ">"},
		{"copy", "(c)"}
	};
	private static final String SUP_PREFIX = "sup";


	private static final HtmlEntities INSTANCE = new HtmlEntities();

	public static HtmlEntities getInstance()
	{
		return INSTANCE;
	}

	private HtmlEntities() {}
	private ca.syberia.rdf.GraphContext getLookupService() {
		// The label comes from the container's model. The cast requires the container to be a
		// ModelSource.
		return ((ca.syberia.rdf.ModelSource)ServiceLocator.getContainer()).getModel();
	}


	/**
	 * @return label found for the key, or the default value if nothing is found.
	 */
	public String lookupOrDefault(Literal key, final String defaultValue) {
		String result = getLookupService().toText(key);
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	public String lookupDecoded(Literal key, final String defaultValue) {
		return unescape(lookupOrDefault(key, defaultValue));
	}

	/**
	 * Replaces entities one at a time, scanning onward past each replacement. For example, "a&lt;b"
	 * gives "a<b", "m&sup2;" gives "m^2", and "&#65;" gives "A".
	 */
	public static String unescape(String unicodeTemplate) {
		StringBuilder builder = new StringBuilder(unicodeTemplate);
		int unicodeStart = builder.indexOf(AMPERSAND);
		while (unicodeStart > -1) {
			// The semicolon is searched from the '&' onward.
			int unicodeEnd = builder.indexOf(SEMICOLON, unicodeStart);
			if (unicodeEnd < unicodeStart) {
				// malformed sequence, just return what we have
				break;
			}
			String entity = builder.substring(unicodeStart + 1, unicodeEnd);
			// test for nesting, keep looking forward for actual end of sequence
			while (entity.indexOf('&') > -1) {
				unicodeStart = builder.indexOf(AMPERSAND, unicodeStart + 1);
				entity = builder.substring(unicodeStart + 1, unicodeEnd);
			}
			// Numeric references are read as decimal. A non-decimal body makes parseInt throw
			// NumberFormatException, and values above 0xFFFF are truncated by the char cast.
			if (entity.charAt(0) == '#') {
				int val = Integer.parseInt(builder.substring(unicodeStart + 2, unicodeEnd));
				char unicodeChar = (char)val;
				builder.replace(unicodeStart, unicodeEnd + 1, Character.toString(unicodeChar));
			} else {
				if (entity.matches(SUP_PREFIX + "\\d+")) {
					int val = Integer.parseInt(entity.substring(SUP_PREFIX.length()));
					builder.replace(unicodeStart, unicodeEnd + 1, "^" + val);
				} else {
					boolean replaced = false;
					for (int j = 0; j < ENTITIES.length; j++) {
						if (ENTITIES[j][0].equals(entity)) {
							builder.replace(unicodeStart, unicodeEnd + 1, ENTITIES[j][1]);
							replaced = true;
							break;
						}
					}
					// Processing stops at the first unknown entity, so any entities after it stay
					// as they are.
					if (!replaced) {
						// unknown entity, leave the rest as it is
						break;
					}
				}
			}
			// Replacement text is not rescanned, so "&amp;lt;" becomes "&lt;".
			unicodeStart = builder.indexOf(AMPERSAND, unicodeStart + 1);
		}
		return builder.toString();
	}

}
