/*
 * Mutable description of one export's target: a type and path set together, plus a best-oligo flag
 * and primer export parameters.
 */
package com.braderen.common.general.data;

import java.io.Serializable;

import com.braderen.common.primer.data.PrimerExpParameters;

/**
 * Where and how an export is written: output type and path (the format and extension the export
 * dialog passes follow from the type). Saved with the export parameters, so it is serializable.
 */
public class ExportOutputInfo implements Serializable {
  private int itsOutputType;
  private String itsPath;
  /**
   * False until setExportBestOligo is called.
   */
  private boolean itsExportBestOligo;
  /**
   * Set through setPrimerExpParameters and null until then.
   */
  private PrimerExpParameters itsPrimerExpParameters;

  public ExportOutputInfo(int outputType, String format, String extension, String path) {
    itsOutputType = outputType;
    itsPath = path;
  }

  public int getOutputType() {
    return itsOutputType;
  }

  public String getPath() {
    return itsPath;
  }

  /** 0 CSV, 1 HTML, written to path. */
  public void setOutput(int outputType, String path) {
    // Both values are replaced together, so a type is never left paired with an older path.
    itsOutputType = outputType;
    itsPath = path;
  }

  public boolean isExportBestOligo() {
    return itsExportBestOligo;
  }

  public void setExportBestOligo(boolean exportBestOligo) {
    itsExportBestOligo = exportBestOligo;
  }

  public void setPrimerExpParameters(PrimerExpParameters primerExpParameters) {
    itsPrimerExpParameters = primerExpParameters;
  }
}
