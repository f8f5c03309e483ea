/*
 * Checks glob matching and a rules-driven line rewriter. GlobMatcher is tried on single patterns
 * and on several globs compiled into one alternation. RegexPreprocessor reads regex and
 * replacement pairs from a temporary rules file and applies them in order to an input stream. It
 * then returns the rewritten text as a new stream, or null when the rules file is absent.
 */
package ca.syberia.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MatchingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void globMatchesStarQuestionAndCommaAlternatives() {
		// Commas separate alternatives, ? stands for exactly one character and * for any run. BHZ
		// fits the first alternative and HHE1 the second, while BHZZ has one character too many.
		assertTrue(GlobMatcher.matches("BH?,HH*", "BHZ"));
		assertTrue(GlobMatcher.matches("BH?,HH*", "HHE1"));
		assertFalse(GlobMatcher.matches("BH?,HH*", "BHZZ"));
		assertFalse(GlobMatcher.matches("BH?,HH*", "LHZ"));
		assertTrue(GlobMatcher.matches("*", "anything"));
		assertTrue(GlobMatcher.matches("abc", "abc"));
		// A glob has to match the whole text, so a matching prefix is not enough.
		assertFalse(GlobMatcher.matches("abc", "abcd"));
		assertTrue(GlobMatcher.matches("abc", new StringBuilder("abc")));
	}

	@Test
	public void globTreatsRegexMetacharactersLiterally() {
		assertTrue(GlobMatcher.matches("a.b*", "a.bcd"));
		assertFalse(GlobMatcher.matches("a.b*", "axbcd"));
		// Every regex metacharacter other than the glob's own * and ? is taken literally, so only
		// the final * acts as a wildcard here.
		assertTrue(GlobMatcher.matches("(x)+[y]{2}^$|*", "(x)+[y]{2}^$|z"));
		// The + is literal, so the text would need a plus sign after the x.
		assertFalse(GlobMatcher.matches("x+*", "xxx"));
		assertTrue(GlobMatcher.matches("a\\b*", "a\\bc"));
	}

	@Test
	public void compileAllJoinsTrimmedGlobs() {
		// The padded " BH? " still matches BHZ, so each glob is trimmed before the alternatives
		// are joined.
		Pattern p = GlobMatcher.compileAll(new LinkedHashSet<String>(Arrays.asList(" BH? ", "HN*")));
		assertTrue(p.matcher("BHZ").matches());
		assertTrue(p.matcher("HNE").matches());
		assertFalse(p.matcher("EHZ").matches());
	}

	@Test
	public void preprocessorAppliesRulesInOrder() throws Exception {
		File rules = tmp.newFile("rules.txt");
		// The rules come in pairs of lines, a regex followed by its replacement. The unpaired last
		// line changes nothing. $2 and $1 are group references, and the two characters \t in a
		// replacement come out as a tab.
		Files.write(rules.toPath(), Arrays.asList(
				"^(\\w+)=(\\w+)$", "$2=$1",
				"foo", "bar\\tbaz",
				"dangling regex without replacement"), StandardCharsets.US_ASCII);
		InputStream in = new ByteArrayInputStream("a=b\nfoo\n".getBytes(StandardCharsets.US_ASCII));

		InputStream out = new RegexPreprocessor(rules.getPath(), in).load();

		assertEquals("b=a\nbar\tbaz\n", new String(out.readAllBytes(), StandardCharsets.US_ASCII));
	}

	@Test
	public void preprocessorReadsInputBeyondWhatIsAvailable() throws Exception {
		File rules = tmp.newFile("rules.txt");
		Files.write(rules.toPath(), Arrays.asList("a", "A"), StandardCharsets.US_ASCII);
		// The input arrives as two concatenated streams. Both lines are rewritten only if load
		// keeps reading to the end rather than stopping after the first part.
		InputStream in = new SequenceInputStream(new ByteArrayInputStream("ab\n".getBytes(StandardCharsets.US_ASCII)),
				new ByteArrayInputStream("ca\n".getBytes(StandardCharsets.US_ASCII)));

		InputStream out = new RegexPreprocessor(rules.getPath(), in).load();

		assertEquals("Ab\ncA\n", new String(out.readAllBytes(), StandardCharsets.US_ASCII));
	}

	@Test
	public void preprocessorWithoutRulesFileReturnsNull() {
		InputStream in = new ByteArrayInputStream("x".getBytes(StandardCharsets.US_ASCII));
		assertNull(new RegexPreprocessor(new File(tmp.getRoot(), "none.txt").getPath(), in).load());
	}
}
