/*
 * Keeps one shared set of internet settings in a Properties file: the constructor supplies
 * defaults, load overlays the file's entries, and save writes them back. After every load and
 * save, the proxy host and port are copied into the JVM's http.proxyHost and http.proxyPort
 * properties. verifyConnection then tests the result by asking the GenBank address for a response.
 */
package com.braderen.toolkit300.manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import com.braderen.common.general.utility.ConnectionErrorDialog;
import com.braderen.oligoproject.MSGBundle;

/**
 * Holds the internet settings (proxy) and checks the connection.
 * The settings file keeps the proxy host and port and the addresses of the services; every
 * request of the program goes through the proxy, which is set as the JVM's HTTP proxy.
 */
public class InternetSettingMng {

  /**
   * Keys of the settings file, used with getValue and setValue.
   */
  public static final String PROXY_HOST = "PROXY_HOST";
  public static final String PROXY_PORT = "PROXY_PORT";
  // the accession or rs number is appended to these addresses
  public static final String GENBANK_URL = "GENBANK_URL";
  public static final String DBSNP_URL = "DBSNP_URL";
  // the BLAST service, asked by the BLAST URL API (CMD=Put / CMD=Get)
  public static final String BLAST_URL = "BLAST_URL";

  /**
   * Created eagerly when the class loads, so getISettingMgr never returns null.
   */
  private static InternetSettingMng itsSettingMgr = new InternetSettingMng();

  private Properties itsSettings = new Properties();
  private File itsFile;

  /**
   * Every key gets a default here; an empty host means no proxy.
   */
  private InternetSettingMng() {
    itsSettings.setProperty(PROXY_HOST, "");
    itsSettings.setProperty(PROXY_PORT, "");
    itsSettings.setProperty(GENBANK_URL,
        "http://eutils.ncbi.nlm.nih.gov/entrez/eutils/efetch.fcgi?db=nuccore&rettype=gb&retmode=text&id=");
    itsSettings.setProperty(DBSNP_URL, "http://www.ncbi.nlm.nih.gov/SNP/snp_ref.cgi?rs=");
    itsSettings.setProperty(BLAST_URL, "http://www.ncbi.nlm.nih.gov/blast/Blast.cgi");
  }

  /**
   * The one settings manager of the application.
   */
  public static InternetSettingMng getISettingMgr() {
    return itsSettingMgr;
  }

  /** Reads the settings file, when there is one, and puts its proxy in force. */
  public void load(String aPath) {
    itsFile = new File(aPath);
    // A missing file keeps the defaults; entries in the file replace the matching defaults and
    // leave the others in place.
    if (itsFile.isFile()) {
      try (InputStream in = new FileInputStream(itsFile)) {
        itsSettings.load(in);
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
    applyProxy();
  }

  public String getValue(String aKey) {
    // A missing key reads as an empty string, never null.
    return itsSettings.getProperty(aKey, "");
  }

  /** Keeps the value; save() writes the settings and puts the proxy in force. */
  public void setValue(String aKey, String aValue) {
    // Surrounding blanks are dropped, so a host made only of spaces counts as empty in applyProxy.
    itsSettings.setProperty(aKey, aValue.trim());
  }

  public void save() throws IOException {
    // The proxy is put in force before writing, so it holds even when the write then fails.
    applyProxy();
    // load must have been called first, because it sets the file that is written here.
    itsFile.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(itsFile)) {
      itsSettings.store(out, null);
    }
  }

  private void applyProxy() {
    // An empty host clears both properties, so connections go direct.
    if (getValue(PROXY_HOST).length() == 0) {
      System.clearProperty("http.proxyHost");
      System.clearProperty("http.proxyPort");
    } else {
      System.setProperty("http.proxyHost", getValue(PROXY_HOST));
      // A blank port falls back to 80: host "proxy" with port "" gives http.proxyPort 80.
      System.setProperty("http.proxyPort", getValue(PROXY_PORT).length() == 0 ? "80" : getValue(PROXY_PORT));
    }
  }

  /**
   * True when the internet can be reached with the current settings: the GenBank server answers.
   * Otherwise the user is told.
   */
  public boolean verifyConnection() {
    try {
      // The address is used without an id appended; an empty or malformed address throws
      // MalformedURLException, which is an IOException, and is reported like a lost connection.
      HttpURLConnection connection = (HttpURLConnection) new URL(getValue(GENBANK_URL)).openConnection();
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(20000);
      // Any HTTP status, even an error status, counts as reachable, since only a failure to
      // connect or read throws; the call can block the calling thread for up to 10 s to connect
      // plus 20 s to read.
      connection.getResponseCode();
      connection.disconnect();
      return true;
    } catch (IOException ex) {
      // The dialog text is the message under NO_CONNECTION followed by the exception's own
      // message.
      ConnectionErrorDialog.show(MSGBundle.getValue("NO_CONNECTION") + ex.getMessage());
      return false;
    }
  }
}
