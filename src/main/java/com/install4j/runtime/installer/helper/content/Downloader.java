/*
 * Downloads a URL into a local file and reports progress to an optional ProgressInterface:
 * megabytes done, total, percentage and KB/s. download gets its connection from openConnection,
 * which keeps retrying and asking for proxy settings until it connects, the user cancels, or
 * unattended mode rethrows the error. It then pumps the stream while the copy callback adds up
 * bytes and refreshes the progress text. Byte counts and the expected total stay on the instance,
 * so several download calls can share one progress total set through setTotalSize.
 */
package com.install4j.runtime.installer.helper.content;

import com.exe4j.runtime.util.FileUtil;
import com.install4j.api.context.Context;
import com.install4j.api.context.ProgressInterface;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.installer.frontend.Messages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.text.NumberFormat;

public class Downloader {
  public static final int MODE_GUI = 1;
  public static final int MODE_CONSOLE = 2;
  public static final int MODE_UNATTENDED = 3;

  /**
   * Adds up bytes over every download call on this instance; a failed attempt subtracts its own
   * bytes again.
   */
  private long bytesDownloaded = 0;
  /**
   * -1 means unknown; the first download fills it from the content length unless setTotalSize set
   * it before.
   */
  private long expectedSize;
  private String totalSizeText;
  private NumberFormat numberFormat;
  private ProgressInterface progress;
  private Context context;
  private static ProxySettings proxyHelper = new ProxySettings();
  long startTime;
  long lastUpdateTime = 0;
  long bytesThisAttempt;
  private int mode;

  public Downloader(Context context, ProgressInterface pi) {
    // Unattended takes precedence over console. context is set after delegating, so the int
    // constructor leaves it null and skips all cancellation checks.
    this(context.isUnattended() ? MODE_UNATTENDED : (context.isConsole() ? MODE_CONSOLE : MODE_GUI), pi);
    this.context = context;
  }

  public Downloader(int mode, ProgressInterface progress) {
    this.progress = progress;
    this.mode = mode;

    numberFormat = NumberFormat.getNumberInstance();
    numberFormat.setMaximumFractionDigits(1);
    numberFormat.setMinimumFractionDigits(1);

    expectedSize = -1;
  }

  public void setTotalSize(long expectedSize) {
    this.expectedSize = expectedSize;
  }

  public File download(File file, String url, long defaultSize, boolean deleteOnExit) throws IOException, UserCanceledException {
    try {
      bytesThisAttempt = 0;
      URLConnection uc = openConnection(new URL(url));

      // -1 from getContentLength means no length was sent; defaultSize replaces it and is also the
      // size the received bytes must match.
      long fileSize = uc.getContentLength();

      if (fileSize == -1) {
        fileSize = defaultSize;
      }

      if (expectedSize == -1) {
        expectedSize = fileSize;
      }

      // Shown in megabytes with one decimal, e.g. 5242880 bytes gives "5.0".
      totalSizeText = formatRatio(expectedSize, 1024 * 1024);

      if (progress != null) {
        progress.setIndeterminateProgress(false);
      }

      updateProgress(true);

      OutputStream out = new FileOutputStream(file);
      try {
        startTime = System.currentTimeMillis();
        bytesThisAttempt = 0;
        long receivedSize = FileUtil.pumpStream(uc.getInputStream(), out, new FileUtil.CopyProgressListener() {
          public boolean progressPerformed(long bytes) {
            bytesThisAttempt += bytes;
            bytesDownloaded += bytes;
            // The false result reports cancellation to pumpStream; the check after the copy turns
            // it into UserCanceledException.
            if ((context != null) && (context.isCancelling())) {
              return false;
            }
            updateProgress(false);

            return true;
          }
        });

        if ((context != null) && (context.isCancelling())) {
          throw new UserCanceledException();
        }

        // A short or long body fails the download, and the catch below rolls back this attempt's
        // bytes.
        if (receivedSize != fileSize) {
          throw new IOException("file size not correct: " + receivedSize + ", expected: " + fileSize);
        }

        updateProgress(true);
      } finally {
        out.close();
        if (deleteOnExit) {
          file.deleteOnExit();
        }
      }
    } catch (IOException e) {
      bytesDownloaded -= bytesThisAttempt;

      throw e;
    }

    return file;
  }

  private void updateProgress(boolean force) {
    if (progress == null) {
      return;
    }

    long currentTime = System.currentTimeMillis();
    // Nothing is shown while the total is unknown; unforced updates run at most once per 500 ms.
    if ((expectedSize > -1) && (force || (currentTime - lastUpdateTime > 500))) {
      // Bytes per millisecond times 1000 gives bytes per second, e.g. 2048000 bytes in 2000 ms
      // gives 1024000, shown as "1000.0" KB/s.
      long averageSpeed = (long) (((double) bytesThisAttempt / (currentTime - startTime)) * 1000);
      progress.setDetailMessage(MessageFormat.format(Messages.getMessages().getString("DownloadProgress"), new String[]{
          formatRatio(bytesDownloaded, 1024 * 1024),
          totalSizeText,
          formatRatio(100 * bytesDownloaded, expectedSize),
          formatRatio(averageSpeed, 1024)
      }));
      // Skipped for a zero total to avoid division by zero; 3 MB of 12 MB gives 25.
      if (expectedSize > 0) {
        progress.setPercentCompleted((int)(bytesDownloaded * 100 / expectedSize));
      }
      lastUpdateTime = currentTime;
    }
  }

  private String formatRatio(long numerator, long denominator) {
    return numberFormat.format((double) (numerator) / denominator);
  }

  private URLConnection openConnection(URL url) throws IOException, UserCanceledException {
    // Each failed connect prompts for proxy settings and tries again, except in unattended mode.
    while (true) {
      if ((context != null) && (context.isCancelling())) {
        throw new UserCanceledException();
      }

      try {
        if (proxyHelper.isPasswordRequired()) {
          // Unattended runs cannot prompt, so a needed proxy password ends the download.
          if (mode == Downloader.MODE_UNATTENDED) {
            throw new IOException("Proxy password required. Set -DproxyAuthPassword=password.");
          }
          proxyHelper.promptProxySettings(mode == MODE_CONSOLE, true);

          if (proxyHelper.isDialogReady()) {
            // dialog was closed by user
            throw new UserCanceledException();
          }
        }

        URLConnection uc = url.openConnection();
        proxyHelper.addProxyAuthorization(uc);
        uc.connect();
        return uc;
      } catch (IOException ioe) {
        if (mode == Downloader.MODE_UNATTENDED) {
          throw ioe;
        } else {
          proxyHelper.promptProxySettings(mode == MODE_CONSOLE, false);

          if (proxyHelper.isDialogReady()) {
            // dialog was closed by user
            throw new UserCanceledException();
          }
        }
      }
    }
  }

}
