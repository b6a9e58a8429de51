package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerExpParameters;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTabbedPane;

/**
 * Export columns of primer pairs: tab 0 the primer columns, tab 1 the product columns, one check box
 * per database column of the map.
 */
public class PrimerPairExpPanel extends JTabbedPane {

    public PrimerPairExpPanel(PrimerExpParameters params, boolean isSNP, HashMap colNamesMap) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void setValues() {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getPrimerDBColsList() {
        throw new UnsupportedOperationException("not yet written");
    }

    public List getHeaderList() {
        throw new UnsupportedOperationException("not yet written");
    }

    public PrimerExpParameters getPrimerExpParams() {
        throw new UnsupportedOperationException("not yet written");
    }

    public void selectAllPrimers(boolean isSelected) {
        throw new UnsupportedOperationException("not yet written");
    }

    public void selectAllProduct(boolean isSelected) {
        throw new UnsupportedOperationException("not yet written");
    }
}
