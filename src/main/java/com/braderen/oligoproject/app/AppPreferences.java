/*
 * Holds the user's table row colours, output folder and file chooser choice, and converts them to
 * and from a Java properties file. read builds a fully populated instance from the file and takes
 * a built-in default for every key that is absent. write stores every field back under the same
 * keys, so a write followed by a read gives back the same values. Colours are kept in the file as
 * the decimal value of their 24-bit RGB, with no alpha.
 */
package com.braderen.oligoproject.app;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** User preferences: row colours of the result tables, output folder and file chooser type. */
public class AppPreferences {

    /**
     * Row-type and alternate-row colours; read fills every one of them, so they are non-null after
     * read unless a setter later stores null.
     */
    private Color itsSenseProbeRowColor;
    private Color itsSenseWildProbeRowColor;
    private Color itsSenseMutantProbeRowColor;
    private Color itsSensePrimerRowColor;
    private Color itsAntiSensePrimerRowColor;
    private Color itsProductRowColor;
    private Color itsSenseWildASPERowColor;
    private Color itsSenseMutantASPERowColor;
    private Color itsAlternateRow_1_Color;
    private Color itsAlternateRow_2_Color;
    private String itsOutputPath;
    // 1: AWT FileDialog, otherwise PFileChooser
    private int itsFileChoserType;

    public Color getSenseProbeRowColor() {
        return itsSenseProbeRowColor;
    }

    public void setSenseProbeRowColor(Color aColor) {
        itsSenseProbeRowColor = aColor;
    }

    public Color getSenseWildProbeRowColor() {
        return itsSenseWildProbeRowColor;
    }

    public void setSenseWildProbeRowColor(Color aColor) {
        itsSenseWildProbeRowColor = aColor;
    }

    public Color getSenseMutantProbeRowColor() {
        return itsSenseMutantProbeRowColor;
    }

    public void setSenseMutantProbeRowColor(Color aColor) {
        itsSenseMutantProbeRowColor = aColor;
    }

    public Color getSensePrimerRowColor() {
        return itsSensePrimerRowColor;
    }

    public void setSensePrimerRowColor(Color aColor) {
        itsSensePrimerRowColor = aColor;
    }

    public Color getAntiSensePrimerRowColor() {
        return itsAntiSensePrimerRowColor;
    }

    public void setAntiSensePrimerRowColor(Color aColor) {
        itsAntiSensePrimerRowColor = aColor;
    }

    public Color getProductRowColor() {
        return itsProductRowColor;
    }

    public void setProductRowColor(Color aColor) {
        itsProductRowColor = aColor;
    }

    public Color getSenseWildASPERowColor() {
        return itsSenseWildASPERowColor;
    }

    public void setSenseWildASPERowColor(Color aColor) {
        itsSenseWildASPERowColor = aColor;
    }

    public Color getSenseMutantASPERowColor() {
        return itsSenseMutantASPERowColor;
    }

    public void setSenseMutantASPERowColor(Color aColor) {
        itsSenseMutantASPERowColor = aColor;
    }

    public Color getAlternateRow_1_Color() {
        return itsAlternateRow_1_Color;
    }

    public void setAlternateRow_1_Color(Color aColor) {
        itsAlternateRow_1_Color = aColor;
    }

    public Color getAlternateRow_2_Color() {
        return itsAlternateRow_2_Color;
    }

    public void setAlternateRow_2_Color(Color aColor) {
        itsAlternateRow_2_Color = aColor;
    }

    public String getOutputPath() {
        return itsOutputPath;
    }

    public void setOutputPath(String aPath) {
        itsOutputPath = aPath;
    }

    public int getFileChoserType() {
        return itsFileChoserType;
    }

    public void setFileChoserType(int aType) {
        itsFileChoserType = aType;
    }

    /**
     * Reads the preferences from the settings file; a missing file or entry gives the default.
     */
    public static AppPreferences read(File aFile) {
        Properties props = new Properties();
        // With no file, props stays empty and every field below takes its default, which is how
        // the first start works.
        if (aFile.exists()) {
            try (InputStream in = new FileInputStream(aFile)) {
                props.load(in);
            } catch (IOException e) {
                // A load error is only printed, and the defaults below still fill every key that
                // was not read.
                e.printStackTrace();
            }
        }
        AppPreferences prefs = new AppPreferences();
        // the row-type colours colour the text of the rows; six hex digits each, as the
        // renderers write them into HTML
        prefs.itsSenseProbeRowColor = color(props, "senseProbeRowColor", 0x1A1AB0);
        prefs.itsSenseWildProbeRowColor = color(props, "senseWildProbeRowColor", 0x1A1AB0);
        prefs.itsSenseMutantProbeRowColor = color(props, "senseMutantProbeRowColor", 0xB01A1A);
        prefs.itsSensePrimerRowColor = color(props, "sensePrimerRowColor", 0x1A1AB0);
        prefs.itsAntiSensePrimerRowColor = color(props, "antiSensePrimerRowColor", 0xB01A1A);
        prefs.itsProductRowColor = color(props, "productRowColor", 0x1A801A);
        prefs.itsSenseWildASPERowColor = color(props, "senseWildASPERowColor", 0x1A1AB0);
        prefs.itsSenseMutantASPERowColor = color(props, "senseMutantASPERowColor", 0xB01A1A);
        prefs.itsAlternateRow_1_Color = color(props, "alternateRow1Color", 0xFFFFFF);
        prefs.itsAlternateRow_2_Color = color(props, "alternateRow2Color", 0xF0F0F0);
        // The default folder is the working directory at the time of reading, not a fixed path.
        prefs.itsOutputPath = props.getProperty("outputPath", System.getProperty("user.dir"));
        // A value that is not a decimal integer makes parseInt throw NumberFormatException out of
        // read.
        prefs.itsFileChoserType = Integer.parseInt(props.getProperty("fileChooserType", "0"));
        return prefs;
    }

    /**
     * Writes the preferences to the settings file, where read finds them at the next start.
     */
    public void write(File aFile) throws IOException {
        // Every colour and the output path must be non-null here, because rgb dereferences the
        // colour and Properties rejects null values.
        Properties props = new Properties();
        props.setProperty("senseProbeRowColor", rgb(itsSenseProbeRowColor));
        props.setProperty("senseWildProbeRowColor", rgb(itsSenseWildProbeRowColor));
        props.setProperty("senseMutantProbeRowColor", rgb(itsSenseMutantProbeRowColor));
        props.setProperty("sensePrimerRowColor", rgb(itsSensePrimerRowColor));
        props.setProperty("antiSensePrimerRowColor", rgb(itsAntiSensePrimerRowColor));
        props.setProperty("productRowColor", rgb(itsProductRowColor));
        props.setProperty("senseWildASPERowColor", rgb(itsSenseWildASPERowColor));
        props.setProperty("senseMutantASPERowColor", rgb(itsSenseMutantASPERowColor));
        props.setProperty("alternateRow1Color", rgb(itsAlternateRow_1_Color));
        props.setProperty("alternateRow2Color", rgb(itsAlternateRow_2_Color));
        props.setProperty("outputPath", itsOutputPath);
        props.setProperty("fileChooserType", Integer.toString(itsFileChoserType));
        // Creates the settings folder first, so the first write on a new machine can open the
        // file.
        aFile.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(aFile)) {
            // A null comment means store writes only its timestamp header line above the entries.
            props.store(out, null);
        }
    }

    private static String rgb(Color aColor) {
        // getRGB carries the alpha in its top byte; the mask keeps only the 24 RGB bits, so
        // Color(0xF0F0F0) is written as "15790320".
        return Integer.toString(aColor.getRGB() & 0xFFFFFF);
    }

    private static Color color(Properties aProps, String aKey, int aDefault) {
        // The default goes through the same decimal string as stored values, so both paths parse
        // alike; "15790320" becomes Color(0xF0F0F0), fully opaque.
        return new Color(Integer.parseInt(aProps.getProperty(aKey, Integer.toString(aDefault))));
    }
}
