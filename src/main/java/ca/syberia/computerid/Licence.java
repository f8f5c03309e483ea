/*
 * Represents a product licence stored as a Turtle graph followed by a signature block, created
 * either from values in memory or by reading and verifying a signed file. Loading checks the
 * signature against the embedded public key and parses the text before the signature marker. It
 * then finds the single licence subject, reads its required and optional terms through readTerm,
 * and finally reads the feature flags and feature settings. Saving runs the other way: saveWith
 * builds a graph under the URI from getLicenceUri, merges any extra triples a subclass supplies,
 * writes Turtle and signs the file with the private key. The two feature maps are shared by both
 * paths.
 */
package ca.syberia.computerid;

import ca.syberia.util.Version;
import ca.syberia.rdf.Graph;
import ca.syberia.rdf.Graphs;
import ca.syberia.rdf.NodeCollection;
import ca.syberia.rdf.TripleFactory;
import ca.syberia.store.turtle.TurtleParser2;
import ca.syberia.store.turtle.TurtleWriter;
import ca.syberia.signing.KeyUtil;
import ca.syberia.signing.SignedFile;
import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;
import ca.syberia.schema.StringIdentifier;
import ca.syberia.schema.Terms;
import ca.syberia.schema.TokenFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class Licence implements RecordInfo {
   public static final String FEATURE_PREFIX = "Feature:";
   public static final String PRODUCT_NAME_PREFIX = "ProductName:";
   private static final String SLASH = "/";

   private static final Literal DISABLE_TERM = TokenFactory
         .parseAuto("http://nmx.ca/05/terms/disable");
   private static final Literal ENABLE_TERM = TokenFactory
         .parseAuto("http://nmx.ca/05/terms/enable");
   private static final Literal LICENCE_TYPE_TERM = TokenFactory
         .parseAuto("http://nmx.ca/08/types/licence");
   private static final Literal ISSUE_DATE_TERM = TokenFactory
         .parseAuto("http://purl.org/dc/elements/1.1/date");
   private static final Literal EXPIRATION_DATE_TERM = TokenFactory
         .parseAuto("http://purl.org/dc/elements/1.1/expirationDate");
   private static final Literal ENFORCEMENT_DATE_TERM = TokenFactory
         .parseAuto("http://purl.org/dc/elements/1.1/enforcementDate");
   private static final Literal SUPPORT_EXPIRATION_TERM = TokenFactory
         .parseAuto("http://nmx.ca/08/terms/supportExpirationDate");
   private static final Literal LICENCE_OWNER_TERM = TokenFactory
         .parseAuto("http://nmx.ca/08/terms/licenceOwner");
   private static final Literal VERSION_NUMBER_TERM = TokenFactory
         .parseAuto("http://nmx.ca/05/terms/versionNumber");

   private static final Literal TYPE_PREDICATE = Terms.RDF_TYPE;
   private static final Literal VERSION_PREDICATE = Terms.serialNumberTerm;
   private static final Literal PRODUCT_NAME_TERM = TokenFactory
         .parseAuto("http://nmx.ca/05/terms/productName");

   /*
    * Hex-encoded 1024-bit RSA public key used to verify licence signatures.
    */
   private static final String PUBLIC_KEY_HEX = "30819e300b06092a864886f70d01010103"
         + "818e0030818a0281"
         + "8100"
         + "95af249cd172684e3cdaeee0a028dc84bcc340822a5c501a91948884ad3c5eb7"
         + "7679a871"
         + "726bb5a7b6fd9dc65ec451d9044877f2c8977a6cba8746b843655fd7"
         + "36289008"
         + "77dad8f0f52639d3057706a99af8910593208b5a0d3015dfa7be2cddda"
         + "c5858"
         + "5c32772cca11cdad"
         + "31c3d8"
         + "3b8ba9ab439313f563cc98a44938b23bddb0204"
         + "5e32f55b";

   /**
    * Built once at class load from the hex above; the file constructor verifies every loaded file
    * against this key.
    */
   private static final PublicKey PUBLIC_KEY = KeyUtil
         .publicKeyFromHex(PUBLIC_KEY_HEX);

   private static final String FEATURE_CONFIG_SEGMENT = "featureConfig";
   private static final String DATE_PATTERN = "yyyy/MM/dd";
   /**
    * Dates are kept only to the day, so the time of day is lost across a save and load. The static
    * block sets this formatter to GMT so that the day does not shift with the local time zone.
    */
   private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
         DATE_PATTERN);
   // Terms that must be present in a licence file
   private static final Set<Literal> KNOWN_TERMS = new HashSet<Literal>();

   static {
      KNOWN_TERMS.add(TYPE_PREDICATE);
      KNOWN_TERMS.add(ISSUE_DATE_TERM);
      KNOWN_TERMS.add(PRODUCT_NAME_TERM);
      KNOWN_TERMS.add(VERSION_PREDICATE);
      KNOWN_TERMS.add(LICENCE_OWNER_TERM);
      KNOWN_TERMS.add(VERSION_NUMBER_TERM);
      KNOWN_TERMS.add(SUPPORT_EXPIRATION_TERM);

      DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
   }

   /**
    * Defaults to the moment the object is created, which becomes the issue date of a new licence;
    * the file constructor replaces it with the stored date.
    */
   private Date issueDate = new Date();
   private final Literal productName;
   private final Literal licenceOwner;
   /**
    * Saved under the serial-number term and returned by getCount; it is also part of the licence
    * URI.
    */
   private final int version;
   private final Version versionNumber;
   private final Date supportExpirationDate;
   private Graph graph;
   private Literal subject;
   private PrivateKey privateKey;
   private Date enforcementDate;
   private Date expirationDate;
   /**
    * One flag per feature name: true is saved as an enable triple and false as a disable triple.
    * Names that were never set count as disabled.
    */
   private final Map<String, Boolean> featureStates = new HashMap<String, Boolean>();
   /**
    * Maps each feature setting name to its value; every entry is saved as a separate part node of
    * the licence.
    */
   private final Map<String, String> featureConfigs = new HashMap<String, String>();
   /**
    * Cached by getLicenceUri on first use.
    */
   private Literal licenceUri;

   public Licence(String productName, int version, String licenceOwner,
         Version versionNumber, Date supportExpirationDate) {
      this.productName = TokenFactory.parseAuto(productName);
      this.version = version;
      this.supportExpirationDate = supportExpirationDate;

      this.licenceOwner = TokenFactory.parseAuto(licenceOwner);
      this.versionNumber = versionNumber;
   }

   /**
    * Package-private, and the only path that sets privateKey, which saveWith uses to sign the
    * written file.
    */
   Licence(String privateKeyHex, String productName, int version,
         String licenceOwner, Version versionNumber, Date supportExpirationDate) {
      this(productName, version, licenceOwner, versionNumber,
            supportExpirationDate);

      this.privateKey = KeyUtil.privateKeyFromHex(privateKeyHex);
   }

   public Licence(File licenceFile) throws IOException, ParseException,
         SignatureException {
      // The signature is checked before any parsing, so a file that fails verification raises
      // SignatureException before any field is read.
      SignedFile signedFile = new SignedFile(licenceFile.getAbsolutePath());
      if (!signedFile.verifyFile(PUBLIC_KEY)) {
         throw new SignatureException("Signature in file "
               + licenceFile.getAbsolutePath() + " failed verification");
      }
      BufferedReader reader = null;
      try {
         reader = new BufferedReader(
               new FileReader(licenceFile.getAbsoluteFile()));
         String line = reader.readLine();
         StringBuffer buffer = new StringBuffer();
         // The licence text ends where the signature block begins
         while (line != null) {
            // Trimming drops leading spaces, so indentation in the Turtle text is not kept, and
            // the marker is matched even when it is indented.
            line = line.trim();
            if (line.startsWith("--Begin-Signature--")) {
               break;
            }
            buffer.append(line).append("\n");
            line = reader.readLine();
         }

         TurtleParser2 turtleParser = new TurtleParser2(buffer.toString());
         graph = turtleParser.readGraph();
         // Exactly one node must be typed as a licence. It becomes the subject that readTerm and
         // the feature readers query, so it has to be set before any of them run.
         Collection<Literal> collection = graph.subjectsOf(TYPE_PREDICATE,
               LICENCE_TYPE_TERM);
         if (collection.size() != 1) {
            throw new IOException(collection.size() == 0 ? "No subject found"
                  : "Multiple subjects found");
         }
         this.subject = collection.iterator().next();

         Literal type = readTerm(TYPE_PREDICATE);
         if (!type.equals(LICENCE_TYPE_TERM)) {
            throw new IOException("Invalid licence type -- " + type);
         }
         // Required terms: readTerm throws IOException if any of these is missing or repeated, and
         // a malformed date or number raises ParseException or NumberFormatException.
         this.issueDate = DATE_FORMAT.parse(readTerm(ISSUE_DATE_TERM)
               .toString());
         this.productName = readTerm(PRODUCT_NAME_TERM);
         this.version = Integer.parseInt(readTerm(VERSION_PREDICATE)
               .getLexicalForm());
         this.licenceOwner = readTerm(LICENCE_OWNER_TERM);
         this.versionNumber = new Version(readTerm(VERSION_NUMBER_TERM)
               .getLexicalForm());
         this.supportExpirationDate = DATE_FORMAT.parse(readTerm(
               SUPPORT_EXPIRATION_TERM).toString());
         // Optional dates: an absent term yields null from readTerm and leaves the field unset.
         Literal enforcementTerm = readTerm(ENFORCEMENT_DATE_TERM);
         if (enforcementTerm != null) {
            setLastSeenDate(DATE_FORMAT.parse(enforcementTerm
                  .getLexicalForm()));
         }
         Literal expirationTerm = readTerm(EXPIRATION_DATE_TERM);
         if (expirationTerm != null) {
            setUpdateDate(DATE_FORMAT.parse(expirationTerm.getLexicalForm()));
         }
         for (String feature : collectFeatures(graph, ENABLE_TERM)) {
            setFlag(feature, true);
         }
         // Disables are applied after enables, so a feature listed under both terms ends up
         // disabled.
         for (String feature : collectFeatures(graph, DISABLE_TERM)) {
            setFlag(feature, false);
         }
         // Settings come from the licence's part nodes and replace any values with the same name.
         for (Map.Entry<String, String> e : readFeatureConfigs(graph).entrySet()) {
            setProperty(e.getKey(), e.getValue());
         }
      } finally {
         if (reader != null) {
            reader.close();
         }
      }
   }

   /**
    * Returns the single object of term on the licence subject. Several objects raise IOException.
    * If there is none, terms in KNOWN_TERMS raise IOException and any other term returns null,
    * which lets callers and subclasses read optional terms.
    */
   protected Literal readTerm(Literal term) throws IOException {
      Literal obj;
      try {
         obj = this.graph.requireSubject(this.subject, term);
      } catch (NodeCollection ex) {
         throw new IOException("Multiple " + term + " objects found");
      }
      if (obj != null) {
         return obj;
      } else {
         if (KNOWN_TERMS.contains(term))
            throw new IOException("No " + term + " object found");
         else {
            return null;
         }
      }
   }

   /**
    * Collects the text of every object under the given direction term; the set drops duplicate
    * names.
    */
   private Set<String> collectFeatures(Graph graph, Literal direction) {
      Set<String> features = new HashSet<String>();
      for (Literal obj : graph.objectsOf(this.subject, direction)) {
         features.add(obj.getLexicalForm());
      }
      return features;
   }

   /**
    * Each part node of the licence adds one entry, with its rdf:type text as the name and its
    * rdf:value text as the setting. A later part with the same type text overwrites an earlier
    * one.
    */
   private Map<String, String> readFeatureConfigs(Graph graph) {
      Map<String, String> encodings = new HashMap<String, String>();
      for (Literal part : graph.objectsOf(this.subject, Terms.DC_HAS_PART)) {
         Literal type = graph.getObjectOrNull(part, Terms.RDF_TYPE);
         Literal value = graph.getObjectOrNull(part, Terms.RDF_VALUE);
         encodings.put(type.getLexicalForm(), value.getLexicalForm());
      }
      return encodings;
   }

   @Override
   public Date getCreatedDate() {
      return this.issueDate;
   }

   @Override
   public String getDescription() {
      return this.productName.getLexicalForm();
   }

   @Override
   public int getCount() {
      return this.version;
   }

   @Override
   public String getName() {
      return this.licenceOwner.getLexicalForm();
   }

   @Override
   public Version getVersion() {
      return this.versionNumber;
   }

   @Override
   public Date getExpiryDate() {
      return this.supportExpirationDate;
   }

   @Override
   public void setLastSeenDate(Date date) {
      // Stores a copy, so later changes to the caller's Date do not affect the licence; date must
      // not be null.
      this.enforcementDate = (Date) date.clone();
   }

   @Override
   public Date getLastSeenDate() {
      return this.enforcementDate;
   }

   @Override
   public boolean isValid() {
      // True only while an expiration date is held, whether it came from setUpdateDate or from the
      // file.
      return this.expirationDate != null;
   }

   @Override
   public void setUpdateDate(Date date) {
      // Keeps the caller's Date object itself rather than a copy.
      this.expirationDate = date;
   }

   @Override
   public Date getLastUpdateDate() {
      return this.expirationDate;
   }

   @Override
   public void setFlag(String propertyName, boolean enable) {
      this.featureStates.put(propertyName, Boolean.valueOf(enable));
   }

   @Override
   public boolean hasProperty(String propertyName) {
      Boolean property = this.featureStates.get(propertyName);
      // An unknown name reports false, the same as an explicit disable.
      return property != null ? property.booleanValue() : false;
   }

   @Override
   public void setProperty(String propertyName, String value) {
      this.featureConfigs.put(propertyName, value);
   }

   @Override
   public String getProperty(String propertyName) {
      return this.featureConfigs.get(propertyName);
   }

   @Override
   public Map<String, String> getProperties() {
      // Read-only view of the live map, so it reflects later setProperty calls.
      return Collections.unmodifiableMap(this.featureConfigs);
   }

   @Override
   public void save(File licenceFile) throws IOException {
      // An empty extra graph means only the base licence triples are written.
      saveWith(licenceFile, Graphs.newGraph(0));
   }

   /**
    * Writes every licence triple, plus those in enableGraph, to the file as Turtle, then signs the
    * file in place. The writer is closed before signing, so the signature covers the finished
    * text. Subclasses add their own terms through enableGraph.
    */
   protected void saveWith(File licenceFile, Graph enableGraph)
         throws IOException {
      Literal licenceUri = getLicenceUri();
      Graph graph = Graphs.newGraph(50);
      graph.add(TripleFactory.newTriple(licenceUri, PRODUCT_NAME_TERM, this.productName,
            true));
      graph.add(TripleFactory.newTriple(licenceUri, VERSION_PREDICATE,
            NumberValue.of(this.version), true));

      graph.add(TripleFactory.newTriple(licenceUri, TYPE_PREDICATE, LICENCE_TYPE_TERM,
            false));
      graph.add(TripleFactory.newTriple(licenceUri, ISSUE_DATE_TERM, formatDate(this.issueDate), true));
      graph.add(TripleFactory.newTriple(licenceUri, SUPPORT_EXPIRATION_TERM,
            formatDate(this.supportExpirationDate), true));
      graph.add(TripleFactory.newTriple(licenceUri, LICENCE_OWNER_TERM, this.licenceOwner,
            true));

      graph.add(TripleFactory.newTriple(licenceUri, VERSION_NUMBER_TERM,
            StringIdentifier.create(this.versionNumber.toString()), true));

      // Optional dates are written only when they are set, which matches the constructor's
      // treatment of them as optional.
      if (this.enforcementDate != null) {
         graph.add(TripleFactory.newTriple(licenceUri, ENFORCEMENT_DATE_TERM,
               formatDate(this.enforcementDate), true));
      }
      if (this.expirationDate != null) {
         graph.add(TripleFactory.newTriple(licenceUri, EXPIRATION_DATE_TERM,
               formatDate(this.expirationDate), true));
      }

      // Each flag becomes one triple whose predicate carries its state; for example, a false flag
      // named X is saved as a disable triple with object X.
      for (String productFeature : this.featureStates.keySet()) {
            graph.add(TripleFactory.newTriple(licenceUri, hasProperty(
               productFeature) ? ENABLE_TERM : DISABLE_TERM, TokenFactory
               .parseAuto(productFeature), true));
      }
      // Each setting becomes a part node whose URI is the licence URI plus /featureConfig plus the
      // last path segment of the setting name. A name ending in /colour therefore gives a node
      // ending in /featureConfig/colour, whose type is the name and whose value is the setting;
      // readFeatureConfigs reads this back. A setting name without a slash makes typeSuffix throw.
      for (String productProperty : this.featureConfigs.keySet()) {
         Literal typeObject = TokenFactory.parseAuto(productProperty);
         Literal valueObject = TokenFactory.parseAuto(getLicenceUri()
               + SLASH + FEATURE_CONFIG_SEGMENT + typeSuffix(typeObject));
         graph.add(TripleFactory.newTriple(getLicenceUri(), Terms.DC_HAS_PART,
               valueObject, false));
         graph.add(TripleFactory.newTriple(valueObject, Terms.RDF_TYPE, typeObject,
               true));
         graph.add(TripleFactory.newTriple(valueObject, Terms.RDF_VALUE, TokenFactory
               .parseAuto(getProperty(typeObject.getLexicalForm())), true));
      }
      // Subclass triples are merged last, after all base triples are in place.
      graph.addAll(enableGraph.allTriples());

      String value = new TurtleWriter().serialize2(graph);
      BufferedWriter writer = new BufferedWriter(new FileWriter(licenceFile));
      writer.write(value);
      writer.close();
      new SignedFile(licenceFile.getAbsolutePath()).signFile(this.privateKey);
   }

   private Literal formatDate(Date date) {
      // Formats in GMT to the day, matching what the file constructor parses.
      return StringIdentifier.create(DATE_FORMAT.format(date));
   }

   protected Literal getLicenceUri() {
      // Built once from the product name's string form and the version, then reused; for example,
      // product P with version 3 gives P/3/licence.
      if (this.licenceUri == null) {
         this.licenceUri = TokenFactory.parseAuto(this.productName.toString()
               + '/' + this.version + "/licence");
      }
      return this.licenceUri;
   }

   private String typeSuffix(Literal typeObject) {
      String typeName = typeObject.getLexicalForm();
      // The suffix keeps the slash, so a/b/c gives /c. A name with no slash cannot form a part URI
      // and raises IllegalArgumentException.
      int typeStart = typeName.lastIndexOf('/');
      if (typeStart == -1) {
         throw new IllegalArgumentException("Expected slash (" + SLASH
               + ") in type:  " + typeObject.getLexicalForm());
      }
      return typeName.substring(typeStart);
   }

}
