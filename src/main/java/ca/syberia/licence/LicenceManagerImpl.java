/*
 * Loads and verifies a signed licence file, keeps re-checking it in the background and tells
 * listeners when the licensed state changes. The constructor throws LicenceException for an
 * unreadable file, a product or version mismatch, expiry, a wrong computer id, or a failed dongle
 * or instance check. On success it starts a SerialResponder and a periodic ValidationTask, plus an
 * ExpiryTask when the licence is valid. The tasks share the licensed flag, the checks list and the
 * listener set, and all run on one daemon scheduler that shutdown stops.
 */
package ca.syberia.licence;

import ca.syberia.computerid.ComputerId;
import ca.syberia.computerid.DongleLicence;
import ca.syberia.computerid.Entitlement;
import ca.syberia.computerid.ExtendedRecordInfo;
import ca.syberia.computerid.NetworkIdentifier;
import ca.syberia.discovery.InstanceCheck;
import ca.syberia.discovery.SerialResponder;
import ca.syberia.dongle.Dongle;
import ca.syberia.dongle.DongleFactory;
import ca.syberia.util.DateFormats;
import ca.syberia.util.Log;
import ca.syberia.util.Version;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.security.SignatureException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Provides information about the licence file.
 */
public class LicenceManagerImpl implements LicenceManager {

  /**
   * System property holding the validation period in milliseconds, read with Long.getLong.
   */
  static final String validationPeriodProperty = "lvp";
  private static final long defaultValidationPeriod = 30 * 1000; // 30 seconds
  /**
   * System property holding the expiry-check period in milliseconds.
   */
  static final String expiryPeriodProperty = "lemp";
  private static final long defaultExpiryPeriod = 60 * 1000; // 1 minute
  /**
   * Set semantics ignore duplicate registrations; copy-on-write lets tasks iterate while listeners
   * are added or removed.
   */
  final Set<LicenceListener> listeners = new CopyOnWriteArraySet<>();
  final ExtendedRecordInfo licence;
  private final Date issueDate;
  private final SerialResponder serialResponder;
  /**
   * Holds the dongle check when there is one, then the instance check; ValidationTask and validate
   * both iterate in that order.
   */
  private final List<LicenceCheck> checks = new CopyOnWriteArrayList<>();
  /**
   * Starts true; a failed validation or expiry clears it, and ValidationTask sets it again when
   * every check passes.
   */
  private volatile boolean licensed = true;
  /**
   * The responder loop holds one thread until it is interrupted, leaving the other threads for the
   * periodic tasks; daemon threads do not keep the JVM alive.
   */
  private final ScheduledExecutorService scheduler =
      new ScheduledThreadPoolExecutor(3,
          new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
              Thread thread = new Thread(runnable);
              thread.setDaemon(true);
              return thread;
            }
          });

  public LicenceManagerImpl(File file, Entitlement application,
      LicenceListener listener,
      DongleFactory dongleFactory,
      InstanceCheck instanceCheck) throws LicenceException {
    if (!file.exists() || !file.canRead()) {
      throw new LicenceException("Licence file " + file.getAbsolutePath() + " does not exist or cannot be read");
    }

    if (listener == null) {
      throw new IllegalArgumentException("Listener cannot be null");
    }

    listeners.add(listener);
    // The licence must be assigned before the dongle and instance checks receive this, because
    // DuplicateInstanceDetector.validate reads getLicence.
    licence = loadLicence(file);
    checkVersion(application);
    if (isExpired()) {
      throw new LicenceException("Licence expired on " + DateFormats.getDateFormat().formatDate(licence.getLastUpdateDate()));
    }
    // A missing created date falls back to the epoch, so isPastIssueDate then returns true.
    issueDate = licence.getCreatedDate() == null ? new Date(0) : licence.getCreatedDate();

    // A licence needs at least one of a computer id, a dongle id or a last-update date; isExpired
    // treats the last-update date as the end of validity.
    if (licence.getComputerId() == null && licence.getResult() == null && licence.getLastUpdateDate() == null) {
      throw new LicenceException(
          "The licence file has neither a computer id nor a dongle id and has no expiry date either");
    }

    if (licence.getComputerId() != null) {
      checkComputerId(licence.getComputerId());
    }
    if (licence.getResult() != null) {
      Dongle dongle = dongleFactory.create(licence.getResult());
      // Validated once here so a failure stops construction; after that ValidationTask
      // re-validates it each period.
      if (!dongle.validate(this)) {
        throw new LicenceException(dongle.getFailureMessage());
      }
      checks.add(dongle);
    }
    // Runs the network probe synchronously, so construction can block while the probe waits for
    // replies.
    if (!instanceCheck.validate(this)) {
      throw new LicenceException(instanceCheck.getFailureMessage());
    }
    checks.add(instanceCheck);

    // Given the same instance id as the check, so it ignores this process's own queries.
    serialResponder = new SerialResponder(licence.getDescription(),
        licence.getCount(),
        instanceCheck.getInstanceId());
    scheduler.submit(serialResponder);

    // Example: starting the JVM with -Dlvp=10000 runs ValidationTask every 10 seconds, after a
    // first delay of 10 seconds.
    long validationTaskInterval = Long.getLong(validationPeriodProperty, defaultValidationPeriod);
    scheduler.scheduleWithFixedDelay(new ValidationTask(), validationTaskInterval,
        validationTaskInterval, TimeUnit.MILLISECONDS);

    // When isValid is false, isExpired always returns false, so no expiry task is scheduled.
    if (licence.isValid()) {
      scheduleExpiryCheck();
    }
  }

  private ExtendedRecordInfo loadLicence(File file) throws LicenceException {
    try {
      return new DongleLicence(file);
    } catch (SignatureException ex) {
      throw new LicenceException(ex.getMessage(), ex);
    } catch (IOException ex) {
      throw new LicenceException("A problem occurred when attempting to read licence file "
          + file.getAbsolutePath(), ex);
    } catch (ParseException ex) {
      throw new LicenceException("A problem occurred when attempting to " +
          "parse the content of licence file " + file.getAbsolutePath(), ex);
    }
  }

  private void checkVersion(Entitlement application)
      throws LicenceException {
    // The licence description acts as the product id and must equal the application name exactly.
    if (!application.getName().equals(licence.getDescription())) {
      throw new LicenceException("The product id in the provided licence (" + licence.getDescription() + ") "
          + "does not match the running product id (" + application.getName() + ")");
    }

    Version licenceVersion = licence.getVersion();
    // A lower application major version passes this check; only a higher one is rejected.
    if (application.getVersion().getMajor() > licenceVersion.getMajor()) {
      throw new LicenceException("The application primary version cannot be greater "
          + "than the licensed primary version");
    }

    // Matching minor versions pass without any date check. Example: with a licence for 2.1, app
    // 2.1 returns here, while app 2.3 goes on to the date checks and is rejected only if the
    // support date has passed and its release date is after it.
    if (licenceVersion.getMinor() == application.getVersion().getMinor()) {
      return;
    }

    // If the licenced service date has not passed, the release date is not checked
    if (new Date().before(licence.getExpiryDate())) {
      return;
    }

    // Cannot run version of the application whose release date is after the support date
    if (application.getIssueDate().after(licence.getExpiryDate())) {
      throw new LicenceException("Version " + application.getVersion() + " cannot be run "
          + "because the application release date " +
          "(" + DateFormats.getDateFormat().formatDate(application.getIssueDate()) + ") "
          + "is after the support expiration date in the licence "
          + "(" + DateFormats.getDateFormat().formatDate(licence.getExpiryDate()) + ")");
    }
  }

  /**
   * Licences for which isValid is false never count as expired.
   */
  boolean isExpired() {
    if (!licence.isValid()) {
      return false;
    }
    if (new Date().after(licence.getLastUpdateDate())) {
      return true;
    }
    return false;
  }

  @Override public boolean isPastIssueDate() {
    return new Date().after(issueDate);
  }

  private void checkComputerId(ComputerId id)
      throws LicenceException {
    try {
      // Rejects the licence when NetworkIdentifier.containsComputerId returns false; a
      // SocketException from that call is also wrapped as a LicenceException.
      if (!NetworkIdentifier.containsComputerId(id)) {
        throw new LicenceException("The provided computer id ("
            + id + ") is not valid on this computer");
      }
    } catch (SocketException ex) {
      throw new LicenceException("A problem occurred when attempting to "
          + "calculate the computer id", ex);
    }
  }

  private void scheduleExpiryCheck() {
    long expiryTaskInterval = Long.getLong(expiryPeriodProperty, defaultExpiryPeriod);
    scheduler.scheduleWithFixedDelay(new ExpiryTask(), expiryTaskInterval,
        expiryTaskInterval, TimeUnit.MILLISECONDS);
  }

  public boolean isLicensed() {
    return licensed;
  }

  @Override
  public boolean hasFeature(String featureId) {
    return licence.hasProperty(featureId);
  }

  public String getProperty(String key) {
    return licence.getProperty(key);
  }

  public ExtendedRecordInfo getLicence() {
    return licence;
  }

  @Override
  public void addListener(LicenceListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(LicenceListener listener) {
    listeners.remove(listener);
  }

  @Override public void validate()
      throws LicenceException {
    // Stops at the first failing check and throws with its message; unlike ValidationTask it does
    // not change the licensed flag or notify listeners.
    for (LicenceCheck check : getChecks()) {
      if (!check.validate(this)) {
        throw new LicenceException(check.getFailureMessage());
      }
    }
  }

  @Override
  public void shutdown() {
    // shutdownNow interrupts running tasks, which makes the SerialResponder loop exit and close
    // its socket.
    if (!scheduler.isShutdown()) {
      scheduler.shutdownNow();
    }
  }

  List<LicenceCheck> getChecks() {
    // Returns the live list, not a copy.
    return checks;
  }

  /**
   * Listener callbacks run on the calling thread, which for background checks is a scheduler
   * thread.
   */
  void onValidationFailed(String reason) {
    licensed = false;
    Log.info(this, 3, "Application " + licence.getDescription() + " is not licensed");
    for (LicenceListener listener : listeners) {
      listener.onUnlicensed(this.licence, reason);
    }
  }

  void onLicensed() {
    licensed = true;
    Log.info(this, 2, "Application " + licence.getDescription() + " is licensed");
    for (LicenceListener listener : listeners) {
      listener.onLicensed(this.licence);
    }
  }

  void onExpired() {
    licensed = false;
    Log.info(this, 3, "The licence for application " + licence.getDescription() + " has expired");
    for (LicenceListener listener : listeners) {
      listener.onExpired(this.licence);
    }
  }

  /**
   * Stops the scheduler if the object is finalized without an explicit shutdown.
   */
  @Override
  public void finalize() {
    shutdown();
  }

  class ValidationTask implements Runnable {

    @Override
    public void run() {
      try {
        boolean anyFailed = false;
        // Every check runs each period even after one fails; only the first failure while licensed
        // notifies listeners, because onValidationFailed clears the flag.
        for (LicenceCheck check : getChecks()) {
          if (!check.validate(LicenceManagerImpl.this)) {
            anyFailed = true;
            if (isLicensed()) {
              onValidationFailed(check.getFailureMessage());
            }
          }
        }
        // Restores the licensed state only when every check passes and the licence has not
        // expired, so an expired licence stays unlicensed.
        if (!anyFailed && !LicenceManagerImpl.this.isLicensed() && !isExpired()) {
          LicenceManagerImpl.this.onLicensed();
        }
      } catch (Throwable thr) {
        // If something goes wrong in the task it will stop being re-executed
        Log.error(this, 7, "A problem occurred when attempting to validate the licence", thr);
      }
    }
  }

  /**
   * Polls for expiry and notifies listeners at most once.
   */
  class ExpiryTask implements Runnable {

    /**
     * Kept per task instance; the constructor schedules a single instance.
     */
    private volatile boolean expiryNotified;

    @Override
    public void run() {
      if (isExpired() && !expiryNotified) {
        expiryNotified = true;
        onExpired();
      }
    }
  }
}
