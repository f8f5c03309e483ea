/*
 * Read access to a name, a version and an issue date.
 */
package ca.syberia.computerid;

import ca.syberia.util.Version;

import java.util.Date;

public interface Entitlement {
   public String getName();

   public Version getVersion();

   public Date getIssueDate();
}
