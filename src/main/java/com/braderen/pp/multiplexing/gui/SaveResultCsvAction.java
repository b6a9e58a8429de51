/*
 * Saves the panel's full table data as a CSV file and then opens that file through SiteLauncher.
 * The file chooser preference picks the dialog: type 1 uses an AWT FileDialog, and any other value
 * uses PFileChooser. Both start in the configured output path with Result.csv proposed, and both
 * create that directory first if it is missing. Any exception is printed and the save stops.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.utility.GeneralUtility;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

class SaveResultCsvAction extends AbstractAction
{
	private final com.braderen.pp.multiplexing.gui.PPMuxOligoPanel panel;
	
	SaveResultCsvAction(PPMuxOligoPanel panel, String str)
	{
		super(str);
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			int type = this.panel.itsTopFrame.getApp().getAppPreferences().getFileChoserType();
			this.panel.itsTopFrame.getApp().getAppPreferences();
			if (type == 1)
			{
				// Mode 1 is FileDialog.SAVE, and show() blocks until the modal dialog is closed.
				FileDialog dialog = new FileDialog(this.panel.itsTopFrame, "Save", 1);
				File file = null;
				String path = this.panel.itsTopFrame.getApp().getAppPreferences().getOutputPath();
				file = new File(path);
				if (!file.exists()) {
					file.mkdirs();
				}
				String fileName = "Result.csv";
				dialog.setDirectory(path);
				dialog.setFile(fileName);
				dialog.show();
				String curdir = dialog.getDirectory();
				fileName = dialog.getFile();
				// getFile returns null when the user cancels, and then nothing is written or
				// opened.
				if (fileName != null)
				{
					String sepchar = "";
					// ".csv" is added unless the name already contains ".CSV" anywhere, in any
					// case: "run" becomes "run.csv", while "a.csv.bak" is kept as it is.
					if (fileName.toUpperCase().indexOf(".CSV") == -1) {
						sepchar = curdir + fileName + ".csv";
					} else {
						sepchar = curdir + fileName;
					}
					GeneralUtility.writeFile(this.panel.getAllTableData(), sepchar);
					SiteLauncher.displaySite("file://" + sepchar);
				}
			}
			else
			{
				String path = this.panel.itsTopFrame.getApp().getAppPreferences().getOutputPath() + System.getProperty("file.separator") + "Result.csv";
				
				File f_save = new File(path);
				// The parent of the proposed file is the output directory, and it is created so
				// the chooser can open inside it.
				if (!f_save.getParentFile().exists()) {
					f_save.getParentFile().mkdirs();
				}
				PFileChooser fc = new PFileChooser(new File(path));
				fc.setHomeButtonToolTip(PApplication.APP_NAME);
				fc.setHomeButtonText(PApplication.APP_NAME);
				fc.setApproveButtonMnemonic('S');
				fc.setSelectedFile(new File(path));
				int result = fc.showSaveDialog(this.panel.itsTopFrame);
				// A result of 0 counts as approval; any other result skips the save.
				if (result == 0)
				{
					File file = fc.getSelectedFile();
					String fileName = file.getAbsolutePath();
					// The same suffix rule as the FileDialog branch applies here, but to the
					// absolute path of the chosen file.
					if (fileName.toUpperCase().indexOf(".CSV") == -1) {
						fileName = fileName + ".csv";
					}
					GeneralUtility.writeFile(this.panel.getAllTableData(), fileName);
					SiteLauncher.displaySite("file://" + fileName);
				}
			}
		}
		catch (Exception except)
		{
			except.printStackTrace();
		}
	}
}
