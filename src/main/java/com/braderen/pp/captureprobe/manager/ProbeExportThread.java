/*
 * Runs one sorted-data export on its own thread. run reads the export settings from the dialog and
 * hands them, with the stored analysis list, SNP flag, tag status and progress model, to the
 * manager's fetchAndExportSortedData. On failure it builds a two-line message and shows it over
 * the manager's top frame. The progress model is marked done on both the success and the failure
 * path, so anything watching it finishes either way.
 */
package com.braderen.pp.captureprobe.manager;

import com.braderen.ad.gui.ExportDlg;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Runs the sorted-data export off the calling thread; any exception ends the export and is
 * reported to the user in a dialog.
 */
class ProbeExportThread
  extends Thread
{
  private final ExportDlg probeExportDlg;
  private final ProgressBarModel prgBarModel;
  private final List anaList;
  private final boolean snpAnalysisFlag;
  private final int tagStatus;
  private final CaptureProbeManager manager;
  
  /**
   * Only stores its arguments; the dialog is not read until run executes on the new thread.
   */
  ProbeExportThread(CaptureProbeManager manager, ExportDlg dlg, ProgressBarModel model, List list, boolean snpAnalysisFlag, int tagStatus)
  {
    this.manager = manager;
    this.probeExportDlg = dlg;
    this.prgBarModel = model;
    this.anaList = list;
    this.snpAnalysisFlag = snpAnalysisFlag;
    this.tagStatus = tagStatus;
  }
  
  public void run()
  {
    try
    {
      // Read here on the export thread, so the dialog's settings are taken as they stand when the
      // thread starts.
      ExportInfo exportInfo = this.probeExportDlg.getExportInfo();
      


      this.manager.fetchAndExportSortedData(exportInfo, this.prgBarModel, this.anaList, this.snpAnalysisFlag, this.tagStatus);
    }
    catch (Exception e)
    {
      String msg = e.getLocalizedMessage();
      // Some exceptions carry no message, so the exception's string form is used to keep the
      // dialog text non-null.
      if (msg == null) {
        msg = String.valueOf(e);
      }
      // Break the message before the first '(' when there is one
      int index = msg.indexOf('(');
      if (index < 0) {
        // With no '(' the whole message stays on the first line, so "Export failed (disk full)"
        // becomes "Export failed \n(disk full)".
        index = msg.length();
      }
      StringBuffer strBuf = new StringBuffer(msg.substring(0, index));
      strBuf.append("\n");
      strBuf.append(msg.substring(index));
      
      // The progress bar is marked done before the modal dialog blocks this thread until it is
      // dismissed.
      this.prgBarModel.setDone();
      
      // Message type 0 is JOptionPane.ERROR_MESSAGE; the parent is the manager's top frame and the
      // title the application title.
      JOptionPane.showMessageDialog(this.manager.itsTopFrame, strBuf.toString(), PApplication.APP_TITLE, 0);
      


      this.prgBarModel.setDone();
      e.printStackTrace();
      return;
    }
    // Reached only on success, since the failure path returns.
    this.prgBarModel.setDone();
  }
}
