/*
 * Extends the signed licence with an optional dongle and an optional computer id. On loading, the
 * base constructor first verifies and parses the file, and this class then reads its extra terms
 * from the same graph. On saving, it puts those terms into a small extra graph, which the base
 * saveWith merges with the standard licence triples before writing and signing the file.
 */
package ca.syberia.computerid;

import ca.syberia.util.Version;
import ca.syberia.rdf.Graph;
import ca.syberia.rdf.Graphs;
import ca.syberia.rdf.TripleFactory;
import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;
import ca.syberia.schema.TokenFactory;

import java.io.File;
import java.io.IOException;
import java.security.SignatureException;
import java.text.ParseException;
import java.util.Date;

public class DongleLicence extends Licence implements ExtendedRecordInfo {
   private static final Literal DONGLE_TYPE_TERM = TokenFactory
         .parseAuto("http://nmx.ca/08/terms/dongleType");
   private static final Literal DONGLE_ID_TERM = TokenFactory
         .parseAuto("http://nmx.ca/08/terms/dongleId");
   private static final Literal COMPUTER_ID_TERM = TokenFactory
         .parseAuto("http://nmx.ca/08/terms/computerId");

   /**
    * Starting capacity passed to Graphs.newGraph for the extra triples; save adds at most three.
    */
   private static int initialGraphSize = 10;
   private ComputerId computer;
   private Dongle dongle;

   public DongleLicence(String productName, int portCount,
         String licenceOwner, Version softwareVersion, Date supportExpiry) {
      super(productName, portCount, licenceOwner, softwareVersion,
            supportExpiry);
   }

   public DongleLicence(String privateKeyHex, String productName,
         int portCount, String licenceOwner, Version softwareVersion,
         Date supportExpiry) {
      super(privateKeyHex, productName, portCount, licenceOwner,
            softwareVersion, supportExpiry);
   }

   public DongleLicence(File licenseFile) throws IOException, ParseException,
         SignatureException {
      super(licenseFile);
      // These terms are not in the base class's required set, so readTerm returns null when they
      // are absent instead of failing.
      Literal type = readTerm(DONGLE_TYPE_TERM);
      Literal id = readTerm(DONGLE_ID_TERM);
      // A dongle is built only when both the type and the id are present, and either one alone is
      // ignored. The id literal is cast to NumberValue, and the type text goes through
      // DongleType.fromName, which throws on an unknown label.
      if (type != null && id != null) {
         setResult(new Dongle(type.toString(), ((NumberValue) id).intValue()));
      }
      Literal computer = readTerm(COMPUTER_ID_TERM);
      if (computer != null) {
         setComputerId(new ComputerId(computer.toString()));
      }
   }

   @Override
   public ComputerId getComputerId() {
      return this.computer;
   }

   @Override
   public Dongle getResult() {
      return this.dongle;
   }

   @Override
   public void setComputerId(ComputerId computerId) {
      this.computer = computerId;
   }

   @Override
   public void setResult(Dongle dongle) {
      this.dongle = dongle;
   }

   @Override
   public void save(File licenceFile) throws IOException {
      Graph enableGraph = Graphs.newGraph(initialGraphSize);
      // Both dongle triples are written together, which matches the constructor's need for both to
      // rebuild the dongle.
      if (this.dongle != null) {
         enableGraph.add(TripleFactory.newTriple(getLicenceUri(), DONGLE_TYPE_TERM,
               TokenFactory.parseAuto(this.dongle.getType().toString()), true));
         enableGraph.add(TripleFactory.newTriple(getLicenceUri(), DONGLE_ID_TERM,
               NumberValue.of(this.dongle.getUniqueId()), true));
      }
      // The computer id is written only when set, so a licence can carry a dongle, a computer id,
      // both or neither.
      if (this.computer != null) {
         enableGraph
               .add(TripleFactory
                     .newTriple(getLicenceUri(), COMPUTER_ID_TERM, TokenFactory
                           .parseAuto(this.computer.toString()), true));
      }
      saveWith(licenceFile, enableGraph);
   }
}
