package com.braderen.oligoproject.app;

import java.awt.Color;

/** User preferences: row colours of the result tables, output folder and file chooser type. */
public class AppPreferences {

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
}
